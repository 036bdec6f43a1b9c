/*
 * Lets the keyboard's Done action run the same input validation as the login button. Other editor
 * actions are ignored.
 */
package e.i.a.v.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galteza.vpn.activities.login.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
	
	public final LoginActivity activity;
	
	public LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE)
			activity.validateInput();
		// Returning false leaves the event unconsumed, so the system still applies its default
		// handling.
		return false;
	}
}
