/*
 * Billing-client setup callback for the home screen. Once setup succeeds, it records the two
 * subscription product ids on the HomeActivity and queries their details as subscriptions, with
 * the results going to a DiscountPriceListener.
 */
package app.home;

import com.galteza.vpn.activities.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionSetupListener implements com.android.billingclient.api.BillingClientStateListener {

    public final HomeActivity activity;

    public SubscriptionSetupListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // The query runs only when the response code is 0; otherwise nothing happens.
        if (billingResult.getResponseCode() == 0) {
            // The list is rebuilt on each successful setup, so repeated setups never add the same
            // ids twice.
            activity.skuList = new ArrayList<>();
            activity.skuList.add("com.galteza.vpn.1month");
            activity.skuList.add("com.galteza.vpn.1year");
            List skus = activity.skuList;
            // The query gets a copy of the list, so later changes to activity.skuList can't change
            // the request that was sent.
            ArrayList skuCopy = new ArrayList<>(skus);
            com.android.billingclient.api.BillingClient billingClient = activity.billingClient;
            billingClient.querySkuDetailsAsync(com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList(skuCopy).setType("subs").build(), new DiscountPriceListener(this));
        }
    }

    /**
     * Disconnection is ignored, so no reconnect is started from here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
