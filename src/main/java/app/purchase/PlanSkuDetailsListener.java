/*
 * Turns the subscription details for the plan selection screen into PurchasePlanItem objects,
 * shows them in a two-column grid and schedules PlanDiscountRunnable to fill in the discount text.
 * Its field named activity is the PlanBillingListener that created it, so activity.activity is the
 * PurchaseSelectionActivity. A null or empty reply, or an empty item list, ends in a "No Purchases
 * available" toast instead.
 */
package app.purchase;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.SkuDetails;

import app.menu.PurchasePlanAdapter;
import app.ui.purchase.PurchasePlanItem;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class PlanSkuDetailsListener implements SkuDetailsResponseListener {
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // onCancel is called on every reply, before the null and empty checks.
        activity.activity.onCancel();
        if (skuDetailsList != null) {
            if (skuDetailsList.size() > 0) {
                activity.activity.skuDetailsList = skuDetailsList;
                activity.activity.billingResult = billingResult;
                // Only the first two entries become items: index 0 with both boolean flags true
                // and index 1 with both false. Later entries are ignored, and items are appended
                // to the activity's existing purchaseItems.
                for (int index = 0; index < skuDetailsList.size(); index++) {
                    if (index == 0) {
                        PurchasePlanItem item = new PurchasePlanItem(
                                skuDetailsList.get(index).getTitle(),
                                skuDetailsList.get(index).getPriceCurrencyCode(),
                                skuDetailsList.get(index).getSubscriptionPeriod(),
                                String.valueOf(skuDetailsList.get(index).getPriceAmountMicros()),
                                true,
                                true,
                                "",
                                ""
                        );
                        activity.activity.purchaseItems.add(item);
                    } else if (index == 1) {
                        PurchasePlanItem item = new PurchasePlanItem(
                                skuDetailsList.get(index).getTitle(),
                                skuDetailsList.get(index).getPriceCurrencyCode(),
                                skuDetailsList.get(index).getSubscriptionPeriod(),
                                String.valueOf(skuDetailsList.get(index).getPriceAmountMicros()),
                                false,
                                false,
                                "",
                                "");
                        activity.activity.purchaseItems.add(item);
                    }
                }
                if (activity.activity.purchaseItems.size() > 0) {
                    // The adapter is built over the activity's own purchaseItems list and
                    // hostActivity, and the same adapter is passed on to PlanDiscountRunnable.
                    final PurchasePlanAdapter adapter = new PurchasePlanAdapter(activity.activity.hostActivity, activity.activity.purchaseItems);
                    activity.activity.binding.purchasesList.setAdapter(adapter);
                    // A span count of 2 lays out the plans two per row.
                    GridLayoutManager layoutManager = new GridLayoutManager(activity.activity.context, 2);
                    activity.activity.binding.purchasesList.setLayoutManager(layoutManager);
                    // Posting to the main looper keeps PlanDiscountRunnable's view updates on the
                    // UI thread. It reads adapter.discountPercent 500 ms after the adapter is set.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlanDiscountRunnable(activity.activity, adapter)
                            , 500
                    );
                } else {
                    activity.activity.showToast(activity.activity.context, "No Purchases available");
                }
            } else {
                activity.activity.showToast(activity.activity.context, "No Purchases available");
            }
        } else {
            activity.activity.showToast(activity.activity.context, "No Purchases available");
        }
    }

    public final PlanBillingListener activity;

    public PlanSkuDetailsListener(PlanBillingListener planBillingListener) {
        activity = planBillingListener;
    }
}
