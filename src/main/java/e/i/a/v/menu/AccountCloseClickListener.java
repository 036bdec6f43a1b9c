/*
 * Closes the held account activity with finish when the view is clicked.
 */
package e.i.a.v.menu;

import android.view.View;

import com.galteza.vpn.activities.menu.AccountActivity;

public final class AccountCloseClickListener implements View.OnClickListener {
	
	public final AccountActivity activity;
	
	public AccountCloseClickListener(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
