/*
 * Click handler that opens the purchase-selection screen from the subscription-used screen and
 * waits for its result.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.infoScreens.SubscriptionUsedActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

public final class SubscriptionUsedPurchaseListener implements View.OnClickListener {

    public final SubscriptionUsedActivity activity;

    public SubscriptionUsedPurchaseListener(SubscriptionUsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent backIntent = new Intent(this.activity, PurchaseSelectionActivity.class);
        // The activity's secondState value is the request code, so the activity's result handling
        // must check for that same value to react when the purchase screen returns.
        this.activity.startActivityForResult(backIntent, this.activity.secondState);
    }
}
