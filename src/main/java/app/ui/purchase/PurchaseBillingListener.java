/*
 * Receives Play Billing connection results for the purchase screen. On success it sets billing as
 * ready, resets the screen through onRetry and asks for details of two subscription products,
 * passing the answer to PurchaseQueryListener. On failure it stores the debug message, logs it,
 * shows it as a toast and greys the buy button.
 */
package app.ui.purchase;

import android.util.Log;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.purchases.PurchaseActivity;

import java.util.ArrayList;

public class PurchaseBillingListener implements com.android.billingclient.api.BillingClientStateListener {

    public final PurchaseActivity activity;

    public PurchaseBillingListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // Zero is the billing library's OK response code; any other code takes the failure branch.
        if (billingResult.getResponseCode() == 0) {
            Log.d(activity.tag, "Billing Success");
            activity.skuIds = new ArrayList<>();
            activity.skuIds.add("com.galteza.vpn.1month");
            activity.skuIds.add("com.galteza.vpn.1year");
            activity.billingReady = true;
            activity.billingMessage = billingResult.getDebugMessage();
            activity.onRetry();

            // The query gets a copy of skuIds, and the type "subs" limits it to subscription
            // products.
            ArrayList<String> skuList = new ArrayList<String>(activity.skuIds);
            com.android.billingclient.api.SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build();
            activity.billingClient.querySkuDetailsAsync(params, new PurchaseQueryListener(this));
        } else {
            activity.billingReady = false;
            activity.billingMessage = billingResult.getDebugMessage();
            Log.d(activity.tag, activity.billingMessage);
            activity.showToast(activity.context, billingResult.getDebugMessage());
            activity.binding.buyButton.setBackgroundResource(R.drawable.ic_btn_grey);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(activity.tag, "Billing Failure");
        // Only the ready flag changes here; the stored message and the screen stay as they were.
        activity.billingReady = false;
    }
}
