/*
 * Click handler that starts the purchase flow again through the activity's launchPurchaseFlow each
 * time the view is tapped.
 */
package app.ui.purchase;

import android.view.View;

import com.galteza.vpn.activities.purchases.PurchaseActivity;

public final class PurchaseRetryListener implements View.OnClickListener {

    public final PurchaseActivity activity;

    public PurchaseRetryListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchPurchaseFlow();
    }
}
