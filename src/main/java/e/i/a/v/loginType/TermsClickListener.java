/*
 * On click, asks the held activity to open its info screen with the key "terms". The activity
 * decides what that key shows.
 */
package e.i.a.v.loginType;

import android.view.View;

import com.galteza.vpn.activities.loginType.LoginTypeActivity;

public final class TermsClickListener implements View.OnClickListener {
	
	public final LoginTypeActivity activity;
	
	public TermsClickListener(LoginTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openInfoScreen("terms");
	}
}
