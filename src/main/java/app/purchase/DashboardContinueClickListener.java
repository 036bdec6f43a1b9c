/*
 * Forwards a click on the view it is attached to to the dashboard activity's
 * handlePurchaseRequest, and holds only that activity reference.
 */
package app.purchase;

import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

/**
 * Click listener that starts the purchase request.
 */
public final class DashboardContinueClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.handlePurchaseRequest();
    }

    public final PurchaseDashboardActivity activity;

    public DashboardContinueClickListener(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
