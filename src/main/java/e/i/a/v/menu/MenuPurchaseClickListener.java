/*
 * On click, asks the held menu activity to navigate to the purchase selection screen, leaving the
 * navigation to the activity.
 */
package e.i.a.v.menu;

import android.view.View;

import com.galteza.vpn.activities.menu.MenuActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

public final class MenuPurchaseClickListener implements View.OnClickListener {
	
	public final MenuActivity activity;
	
	public MenuPurchaseClickListener(MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.navigateTo(PurchaseSelectionActivity.class);
	}
}
