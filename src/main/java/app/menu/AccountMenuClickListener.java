/*
 * Handles a tap on a row of the image menu in AccountActivity, choosing the action from the row
 * index and the activity's type string. Row 0 opens purchase selection, the about page or support.
 * Row 1 opens password change or terms. Row 2 opens the privacy page for any type. Every other
 * combination does nothing.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.menu.AccountActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.resetPassword.ChangePasswordActivity;
import com.galteza.vpn.activities.support.SupportActivity;

public final class AccountMenuClickListener implements View.OnClickListener {
    public final ImageMenuAdapter adapter;
    public final int index;

    public AccountMenuClickListener(ImageMenuAdapter imageMenuAdapter, int index) {
        this.adapter = imageMenuAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        // adapter.context must be an AccountActivity, or the cast throws ClassCastException.
        AccountActivity activity = (AccountActivity) adapter.context;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    activity.openInfoPage("privacy");
                }
            } else if (activity.type.equals("account")) {
                activity.launchActivity(ChangePasswordActivity.class);
            } else if (activity.type.equals("information")) {
                activity.openInfoPage("terms");
            }
        } else if (activity.type.equals("account")) {
            activity.launchActivity(PurchaseSelectionActivity.class);
        } else if (activity.type.equals("information")) {
            activity.openInfoPage("aboutUs");
        } else {
            // Row 0 with any other type, for example support, opens SupportActivity with
            // detailItems as keyData.
            activity.startActivity(new Intent(activity.context, SupportActivity.class).putExtra("keyData", activity.detailItems));
        }
    }
}
