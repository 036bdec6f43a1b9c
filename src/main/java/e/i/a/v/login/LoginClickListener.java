/*
 * Handles a click on the login control by asking the held activity to validate the entered input.
 */
package e.i.a.v.login;

import android.view.View;

import com.galteza.vpn.activities.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
	
	public final LoginActivity activity;
	
	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.validateInput();
	}
}
