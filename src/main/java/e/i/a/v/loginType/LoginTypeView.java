/*
 * Screen callbacks plus one method that receives a result string to show.
 */
package e.i.a.v.loginType;

import app.common.ScreenCallbacks;

public interface LoginTypeView extends ScreenCallbacks {
	
	void showResult(String result);
}
