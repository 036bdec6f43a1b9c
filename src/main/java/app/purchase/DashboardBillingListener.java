package app.purchase;

import android.util.Log;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

import e.c.a.a.c_2;
import e.c.a.a.e_2;
import e.c.a.a.g_2;

import java.util.ArrayList;

/**
 * Purchasing client billing state listener implementation.
 */
public class DashboardBillingListener implements c_2 {
    /**
     * On success, stores the yearly and monthly SKU IDs and requests their subscription details.
     * On failure, shows the result text and greys the purchase button.
     */
    @Override
    public void a(e_2 billingResult) {
        // response code 0 means the billing setup succeeded
        if (billingResult.a == 0) {
            Log.d(activity.tag, "Billing Success");
            activity.skuIds = new ArrayList<>();
            activity.skuIds.add("com.galteza.vpn.1year");
            activity.skuIds.add("com.galteza.vpn.1month");
            activity.billingSetupSuccessful = true;
            activity.pendingPlan = billingResult.b;
            activity.updateBillingState();
            // The request gets its own copy of skuIds, so later changes to activity.skuIds leave
            // this list unchanged.
            ArrayList<String> skuList = new ArrayList<>(activity.skuIds);
            g_2 params = new g_2();
            params.a = "subs";
            params.b = skuList;
            activity.billingClient.b(params, new DashboardSkuDetailsListener(this));
        } else {
            activity.billingSetupSuccessful = false;
            activity.pendingPlan = billingResult.b;
            Log.d(activity.tag, activity.pendingPlan);
            activity.showToast(activity.context, billingResult.b);
            // Only the dashboard greys its button on setup failure; the selection screen's
            // listener does not.
            activity.binding.purchaseButton.setBackgroundResource(R.drawable.ic_btn_grey);
        }
    }

    @Override
    public void b() {
        Log.d(activity.tag, "Billing Failure");
        activity.billingSetupSuccessful = false;
    }

    public final PurchaseDashboardActivity activity;

    public DashboardBillingListener(PurchaseDashboardActivity purchaseDashboardActivity) {
        activity = purchaseDashboardActivity;
    }
}
