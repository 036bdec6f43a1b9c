/*
 * Closes the held menu activity with finish when the view is clicked.
 */
package e.i.a.v.menu;

import android.view.View;

import com.galteza.vpn.activities.menu.MenuActivity;

public final class MenuCloseClickListener implements View.OnClickListener {
	
	public final MenuActivity activity;
	
	public MenuCloseClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
