/*
 * Menu screen callbacks for showing the about, privacy and terms text, and for a finished logout.
 */
package e.i.a.v.menu;

import app.common.ScreenCallbacks;

public interface MenuView extends ScreenCallbacks {
	
	void showAboutUs(String result);
	void showPrivacyPolicy(String result);
	void showTermsAndConditions(String result);
	
	void onLogoutSucceeded();
}
