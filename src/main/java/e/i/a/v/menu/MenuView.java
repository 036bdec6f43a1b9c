package e.i.a.v.menu;

import app.common.ScreenCallbacks;

public interface MenuView extends ScreenCallbacks {
	
	void showAccountId(String result);
	void showAccountEmail(String result);
	void showAccountName(String result);
	
	/**
	 * Called only after the logout call returned without an exception.
	 */
	void onLogoutSucceeded();
}
