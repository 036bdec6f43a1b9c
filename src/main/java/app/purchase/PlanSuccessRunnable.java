/*
 * Records a pending purchase success on the selection screen. Once the purchase is verified, it
 * calls onCancel, finishes the screen and navigates to the success activity.
 */
package app.purchase;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;

public final class PlanSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        // The flag is set before the check, so it is true even when verification has not happened
        // yet.
        activity.pendingSuccess = true;
        if (activity.purchaseVerified) {
            activity.onCancel();
            activity.finish();
            activity.navigateTo(PurchaseSuccessActivity.class);
        }
    }

    public final PurchaseSelectionActivity activity;

    public PlanSuccessRunnable(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
