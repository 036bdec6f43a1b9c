/*
 * Marks a purchase success as pending on the dashboard. If the purchase is already verified, it
 * also calls onCancel and opens the success screen under the secondState request code.
 */
package app.purchase;

import android.content.Intent;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;

public final class DashboardSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        // The flag is set even while verification is still outstanding, so it records that this
        // runnable has run.
        activity.pendingSuccess = true;
        if (activity.purchaseVerified) {
            activity.onCancel();
            activity.startActivityForResult(
                    new Intent(activity.context, PurchaseSuccessActivity.class),
                    activity.secondState);
        }
    }

    public final PurchaseDashboardActivity activity;

    public DashboardSuccessRunnable(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
