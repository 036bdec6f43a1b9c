/*
 * Handles the Play Billing connection result for the plan selection screen in the same way as the
 * dashboard. On success it stores the two subscription ids, marks setup successful, calls onRetry
 * and queries their details for PlanSkuDetailsListener. On failure it clears the flag and shows
 * the debug message as a toast.
 */
package app.purchase;

import android.util.Log;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public class PlanBillingListener implements BillingClientStateListener {
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // response code 0 means the billing setup succeeded
        if (billingResult.getResponseCode() == 0) {
            Log.d(activity.tag, "Billing Success");
            // A new skuIds list is made on each successful setup, so the ids never pile up across
            // reconnects.
            activity.skuIds = new ArrayList<>();
            activity.skuIds.add("com.galteza.vpn.1year");
            activity.skuIds.add("com.galteza.vpn.1month");
            activity.billingSetupSuccessful = true;
            activity.pendingPlan = billingResult.getDebugMessage();
            activity.onRetry();
            ArrayList<String> skuList = new ArrayList<>(activity.skuIds);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build();
            // The details reply comes back through PlanSkuDetailsListener, which reaches this
            // activity through this listener's activity field.
            activity.billingClient.querySkuDetailsAsync(params, new PlanSkuDetailsListener(this));
        } else {
            activity.billingSetupSuccessful = false;
            // pendingPlan takes the result's debug message on both outcomes, and the toast shows that
            // same value.
            activity.pendingPlan = billingResult.getDebugMessage();
            Log.d(activity.tag, activity.pendingPlan);
            activity.showToast(activity.context, billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(activity.tag, "Billing Failure");
        // A disconnect only clears billingSetupSuccessful; nothing here reconnects.
        activity.billingSetupSuccessful = false;
    }

    public final PurchaseSelectionActivity activity;

    public PlanBillingListener(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
