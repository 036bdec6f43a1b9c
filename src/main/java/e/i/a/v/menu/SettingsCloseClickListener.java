/*
 * Closes the held settings activity with finish when the view is clicked.
 */
package e.i.a.v.menu;

import android.view.View;

import com.galteza.vpn.activities.menu.SettingsActivity;

public final class SettingsCloseClickListener implements View.OnClickListener {
	
	public final SettingsActivity activity;
	
	public SettingsCloseClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
