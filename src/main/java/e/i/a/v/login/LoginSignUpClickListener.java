/*
 * Sends the user from the login screen to the sign-up screen by asking the held activity to
 * navigate there when clicked.
 */
package e.i.a.v.login;

import android.view.View;

import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class LoginSignUpClickListener implements View.OnClickListener {
	
	public final LoginActivity activity;
	
	public LoginSignUpClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.navigateTo(SignUpActivity.class);
	}
}
