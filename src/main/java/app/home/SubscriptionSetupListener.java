package app.home;

import com.galteza.vpn.activities.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionSetupListener implements e.c.a.a.c_2 {

    public final HomeActivity activity;

    public SubscriptionSetupListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.c.a.a.e_2 billingResult) {
        // The query runs only when billingResult.a is 0; otherwise nothing happens.
        if (billingResult.a == 0) {
            activity.skuList = new ArrayList<>();
            activity.skuList.add("com.galteza.vpn.1month");
            activity.skuList.add("com.galteza.vpn.1year");
            List skus = activity.skuList;
            // The query gets its own copy, so later changes to activity.skuList do not alter it.
            ArrayList skuCopy = new ArrayList<>(skus);
            e.c.a.a.a billingClient = activity.billingClient;
            e.c.a.a.g_2 params = new e.c.a.a.g_2();
            params.a = "subs";
            params.b = skuCopy;
            billingClient.b(params, new SubscriptionDetailsListener(this));
        }
    }

    @Override
    public void b() {
    }
}
