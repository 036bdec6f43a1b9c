/*
 * Closes the held login activity with finish when the view is clicked, leaving the login screen.
 */
package e.i.a.v.login;

import android.view.View;

import com.galteza.vpn.activities.login.LoginActivity;

public final class LoginCloseClickListener implements View.OnClickListener {
	
	public final LoginActivity activity;
	
	public LoginCloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
