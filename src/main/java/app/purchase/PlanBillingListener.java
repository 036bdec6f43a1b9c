package app.purchase;

import android.util.Log;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

import e.c.a.a.c_2;
import e.c.a.a.e_2;
import e.c.a.a.g_2;

import java.util.ArrayList;

/**
 * Billing setup callback for the selection screen. On success it requests subscription details for
 * the yearly and monthly SKU IDs.
 */
public class PlanBillingListener implements c_2 {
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
            ArrayList<String> skuList = new ArrayList<>(activity.skuIds);
            g_2 params = new g_2();
            // "subs" is the Play Billing product type for subscriptions, so the IDs are looked up
            // as subscriptions.
            params.a = "subs";
            params.b = skuList;
            activity.billingClient.b(params, new PlanSkuDetailsListener(this));
        } else {
            activity.billingSetupSuccessful = false;
            // pendingPlan takes the result's b field on both outcomes, and the toast shows that
            // same value.
            activity.pendingPlan = billingResult.b;
            Log.d(activity.tag, activity.pendingPlan);
            activity.showToast(activity.context, billingResult.b);
        }
    }

    @Override
    public void b() {
        Log.d(activity.tag, "Billing Failure");
        activity.billingSetupSuccessful = false;
    }

    public final PurchaseSelectionActivity activity;

    public PlanBillingListener(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
