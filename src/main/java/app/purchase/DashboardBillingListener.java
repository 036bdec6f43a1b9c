/*
 * Handles the Play Billing connection result for the purchase dashboard. On success it stores the
 * two subscription ids, marks setup successful, calls onRetry and asks for the ids' details, which
 * come back to DashboardSkuDetailsListener. On failure it clears the flag, shows the result's
 * debug message and greys out the continue button. All the state it writes lives on the shared
 * PurchaseDashboardActivity.
 */
package app.purchase;

import android.util.Log;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

/**
 * Purchasing client billing state listener implementation.
 */
public class DashboardBillingListener implements BillingClientStateListener {
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // response code 0 means the billing setup succeeded
        if (billingResult.getResponseCode() == 0) {
            Log.d(activity.tag, "Billing Success");
            // skuIds gets a new list on each successful setup, so a reconnect replaces the ids
            // rather than adding to them.
            activity.skuIds = new ArrayList<>();
            activity.skuIds.add("com.galteza.vpn.1year");
            activity.skuIds.add("com.galteza.vpn.1month");
            activity.billingSetupSuccessful = true;
            activity.pendingPlan = billingResult.getDebugMessage();
            activity.onRetry();
            // The query gets its own copy of the ids, and the type "subs" asks for subscription
            // products rather than one-time ones.
            ArrayList<String> skuList = new ArrayList<>(activity.skuIds);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build();
            activity.billingClient.querySkuDetailsAsync(params, new DashboardSkuDetailsListener(this));
        } else {
            activity.billingSetupSuccessful = false;
            activity.pendingPlan = billingResult.getDebugMessage();
            Log.d(activity.tag, activity.pendingPlan);
            activity.showToast(activity.context, billingResult.getDebugMessage());
            activity.binding.continueButton.setBackgroundResource(R.drawable.ic_btn_grey);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(activity.tag, "Billing Failure");
        // A disconnect only clears the flag; this listener makes no attempt to reconnect.
        activity.billingSetupSuccessful = false;
    }

    public final PurchaseDashboardActivity activity;

    public DashboardBillingListener(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
