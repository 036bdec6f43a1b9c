/*
 * On click, asks the held login type activity to navigate to the sign-up screen, leaving the
 * navigation to the activity.
 */
package e.i.a.v.loginType;

import android.view.View;

import com.galteza.vpn.activities.loginType.LoginTypeActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class LoginTypeSignUpClickListener implements View.OnClickListener {
	
	public final LoginTypeActivity activity;
	
	public LoginTypeSignUpClickListener(LoginTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.navigateTo(SignUpActivity.class);
	}
}
