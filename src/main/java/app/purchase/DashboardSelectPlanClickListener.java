/*
 * Launches plan selection from the dashboard, and the answer arrives through the activity's
 * onActivityResult.
 */
package app.purchase;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

/**
 * Opens plan selection with the current purchaseItems under "keyData". The answer returns under
 * thirdState.
 */
public final class DashboardSelectPlanClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // activity.context is the Intent's source, and thirdState is the request code the activity
        // must match when the result comes back.
        activity.startActivityForResult(new Intent(activity.context, PurchaseSelectionActivity.class)
                .putExtra("keyData", activity.purchaseItems), activity.thirdState);
    }

    public final PurchaseDashboardActivity activity;

    public DashboardSelectPlanClickListener(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
