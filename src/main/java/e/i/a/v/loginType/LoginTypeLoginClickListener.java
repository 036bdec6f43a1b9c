/*
 * On click, asks the held login type activity to navigate to the login screen.
 */
package e.i.a.v.loginType;

import android.view.View;

import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.loginType.LoginTypeActivity;

public final class LoginTypeLoginClickListener implements View.OnClickListener {
	
	public final LoginTypeActivity activity;
	
	public LoginTypeLoginClickListener(LoginTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.navigateTo(LoginActivity.class);
	}
}
