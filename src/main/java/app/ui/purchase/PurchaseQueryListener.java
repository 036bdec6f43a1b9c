/*
 * Handles the product details answer requested by PurchaseBillingListener. It stores the result on
 * the activity, turns the first two products into PurchasePlanItem entries, shows them in a
 * two-column grid and schedules DiscountLabelUpdater. A null or empty answer shows a "No Purchases
 * available" toast instead.
 */
package app.ui.purchase;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.galteza.vpn.activities.purchases.PurchaseActivity;

import app.menu.PurchaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryListener implements com.android.billingclient.api.SkuDetailsResponseListener {

    public final PurchaseBillingListener billing;

    public PurchaseQueryListener(PurchaseBillingListener billing) {
        this.billing = billing;
    }

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResponse, List skuDetailsList) {
        PurchaseActivity tmpView = billing.activity;
        // onCancel runs before any check, so it happens on every outcome, including a null or
        // empty list.
        tmpView.onCancel();
        if (skuDetailsList != null) {
            if (skuDetailsList.size() > 0) {
                tmpView.skuDetailsList = skuDetailsList;
                tmpView.billingResult = billingResponse;
                // Only indexes 0 and 1 become plans; any further products stay in skuDetailsList
                // but are not listed. The plans list is not cleared here, so each response appends
                // to whatever it already holds.
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    if (i == 0) {
                        // Title comes from the product title, description from the currency code,
                        // price from the subscription period and priceAmount from the micros value
                        // as text. A price of 4.99 is 4990000 micros, stored as "4990000".
                        billing.activity.plans.add(new PurchasePlanItem(((SkuDetails) skuDetailsList.get(i)).getTitle(),
                                ((SkuDetails) skuDetailsList.get(i)).getPriceCurrencyCode(),
                                ((SkuDetails) skuDetailsList.get(i)).getSubscriptionPeriod(),
                                String.valueOf(((SkuDetails) skuDetailsList.get(i)).getPriceAmountMicros()),
                                false,
                                false,
                                "",
                                ""));
                    } else if (i == 1) {
                        // Same field mapping as index 0, except that true is passed as the best
                        // argument.
                        billing.activity.plans.add(new PurchasePlanItem(((SkuDetails) skuDetailsList.get(i)).getTitle(),
                                ((SkuDetails) skuDetailsList.get(i)).getPriceCurrencyCode(),
                                ((SkuDetails) skuDetailsList.get(i)).getSubscriptionPeriod(),
                                String.valueOf(((SkuDetails) skuDetailsList.get(i)).getPriceAmountMicros()),
                                false,
                                true,
                                "",
                                ""));
                    }
                }
                if (billing.activity.plans.size() > 0) {
                    ArrayList<PurchasePlanItem> plans = tmpView.plans;
                    if (plans != null && plans.size() > 0) {
                        // The adapter gets the activity's own plans list, and the layout shows it
                        // as a grid of two columns.
                        tmpView.binding.planList.setAdapter(new PurchaseAdapter(tmpView.activity, plans));
                        GridLayoutManager glm = new GridLayoutManager(tmpView.context, 2);
                        tmpView.binding.planList.setLayoutManager(glm);
                    }
                    // Runs on the main looper 200 milliseconds later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DiscountLabelUpdater(billing), 200);
                } else {
                    tmpView.showToast(tmpView.context, "No Purchases available");
                }
            } else {
                tmpView.showToast(tmpView.context, "No Purchases available");
            }
        } else {
            tmpView.showToast(tmpView.context, "No Purchases available");
        }
    }
}
