/*
 * Click handler that closes the purchase dashboard by finishing the activity passed to its
 * constructor; it holds no other state.
 */
package app.purchase;

import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

public final class DashboardCloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public final PurchaseDashboardActivity activity;

    public DashboardCloseClickListener(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
