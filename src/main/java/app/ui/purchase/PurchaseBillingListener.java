package app.ui.purchase;

import android.util.Log;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.purchases.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseBillingListener implements e.c.a.a.c_2 {

    public final PurchaseActivity activity;

    public PurchaseBillingListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.c.a.a.e_2 billingResult) {
        if (billingResult.a == 0) {
            Log.d(activity.tag, "Billing Success");
            activity.skuIds = new ArrayList<>();
            activity.skuIds.add("com.galteza.vpn.1month");
            activity.skuIds.add("com.galteza.vpn.1year");
            activity.billingReady = true;
            activity.billingMessage = billingResult.b;
            activity.onRetry();

            List<String> subsSkuList = activity.skuIds;
            ArrayList<String> creditsCopy = new ArrayList<String>(subsSkuList);
            e.c.a.a.g_2 params = new e.c.a.a.g_2();
            params.a = "subs";
            params.b = creditsCopy;
            activity.billingClient.b(params, new PurchaseQueryListener(this));
        } else {
            activity.billingReady = false;
            activity.billingMessage = billingResult.b;
            Log.d(activity.tag, activity.billingMessage);
            activity.showToast(activity.context, billingResult.b);
            activity.binding.buyButton.setBackgroundResource(R.drawable.ic_btn_grey);
        }
    }

    @Override
    public void b() {
        Log.d(activity.tag, "Billing Failure");
        activity.billingReady = false;
    }
}
