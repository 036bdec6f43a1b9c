/*
 * Handles a click by asking the held login activity to navigate to the forgot-password screen,
 * leaving the navigation itself to the activity.
 */
package e.i.a.v.login;

import android.view.View;

import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;
import com.galteza.vpn.activities.login.LoginActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
	
	public final LoginActivity activity;
	
	public ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.navigateTo(ForgotPasswordActivity.class);
	}
}
