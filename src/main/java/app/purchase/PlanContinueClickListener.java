/*
 * Forwards a click on the view it is attached to to the selection activity's
 * handlePurchaseRequest. The listener holds only that activity reference and no purchase state.
 */
package app.purchase;

import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

/**
 * Click listener that starts the purchase request.
 */
public final class PlanContinueClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.handlePurchaseRequest();
    }

    public final PurchaseSelectionActivity activity;

    public PlanContinueClickListener(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
