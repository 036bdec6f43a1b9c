/*
 * Turns the subscription details returned by Play Billing into plan items on the dashboard and
 * fills in the offer texts. DashboardBillingListener creates it, and it reaches the activity
 * through that listener's activity field. A null or empty reply, or no items after conversion,
 * ends in a "No Purchases available" toast. Otherwise the first two entries become
 * PurchasePlanItem objects, any item whose price field equals "P1Y" drives the badge, detail and
 * offer texts, and a 24-hour countdown starts.
 */
package app.purchase;

import android.text.Html;

import com.android.billingclient.api.SkuDetails;
import com.galteza.vpn.R;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;

import app.ui.purchase.PurchasePlanItem;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DashboardSkuDetailsListener implements SkuDetailsResponseListener {
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // onCancel runs on every reply, before the checks below, so it also runs in the null and
        // empty cases.
        listener.activity.onCancel();
        if (skuDetailsList != null) {
            if (skuDetailsList.size() > 0) {
                // The raw details list and the result are kept on the activity next to the
                // converted items.
                listener.activity.skuDetailsList = skuDetailsList;
                listener.activity.billingResult = billingResult;
                // Only indexes 0 and 1 are converted; later entries stay in skuDetailsList but get
                // no PurchasePlanItem. Items are appended to purchaseItems, which is not cleared
                // first.
                for (int index = 0; index < skuDetailsList.size(); index++) {
                    if (index == 0) {
                        // The first entry gets both boolean flags set to true and the second gets
                        // both set to false. Prices are passed as micros in string form.
                        PurchasePlanItem item = new PurchasePlanItem(
                                skuDetailsList.get(index).getTitle(),
                                skuDetailsList.get(index).getPriceCurrencyCode(),
                                skuDetailsList.get(index).getSubscriptionPeriod(),
                                String.valueOf(skuDetailsList.get(index).getPriceAmountMicros()),
                                true,
                                true,
                                "",
                                "");
                        listener.activity.purchaseItems.add(item);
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
                        listener.activity.purchaseItems.add(item);
                    }
                }
                if (listener.activity.purchaseItems.size() > 0) {
                    final ArrayList<PurchasePlanItem> items = listener.activity.purchaseItems;
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            // "P1Y" marks the yearly plan; the first item is compared as the monthly one
                            if (items.get(i).price.equals("P1Y")) {

                                // Micros are divided by one million to get the currency amount, so
                                // 39990000 becomes 39.99.
                                float yearlyPrice = Float.parseFloat(items.get(i).priceAmount) / 1000000f;
                                float monthlyCprice = Float.parseFloat(items.get(0).priceAmount) / 1000000f * 12f;
                                // The percentage is the yearly price divided by twelve times the
                                // first item's price. For example, 40.00 yearly against 5.00 gives
                                // 40 / 60 * 100, which %.1f prints as 66.7.
                                float childDiscount = (yearlyPrice / monthlyCprice) * 100f;
                                // Locale.US keeps a dot as the decimal separator whatever the
                                // device language is.
                                listener.activity.binding.discountBadgeText.setText(String.format(Locale.US, "%.1f", childDiscount) + "%\nOFF");
                                listener.activity.binding.discountDetailText.setText(String.format(Locale.US, "%.1f", childDiscount) + listener.activity.getString(R.string.discount_detail));
                                String childMonthlyPrice = String.format(Locale.US, "%.2f", ((yearlyPrice / 12f) * 12f)) + " " + items.get(i).description;
                                String childDiscountCompare = String.format(Locale.US, "%.1f", childDiscount) + "%";
                                // Html.fromHtml turns the <b> tags into bold spans in the
                                // TextView.
                                listener.activity.binding.offerDescriptionText.setText(Html.fromHtml(new StringBuilder()
                                        .append("Get one year subscription now for only ")
                                        .append("<b>").append(childMonthlyPrice).append("</b>")
                                        .append("! Save ")
                                        .append("<b>").append(childDiscountCompare).append("</b>")
                                        .append(" on your purchase! Billed yearly")
                                        .toString()));
                            }
                        }
                        // 1440 minutes is 24 hours. The timer ticks every second and starts
                        // whether or not a "P1Y" item was found.
                        new DashboardCountdownTimer(listener.activity, TimeUnit.MINUTES.toMillis(1440), 1000).start();
                    }
                } else {
                    listener.activity.showToast(listener.activity.context, "No Purchases available");
                }
            } else {
                listener.activity.showToast(listener.activity.context, "No Purchases available");
            }

        } else {
            listener.activity.showToast(listener.activity.context, "No Purchases available");
        }
    }

    public final DashboardBillingListener listener;

    public DashboardSkuDetailsListener(DashboardBillingListener dashboardBillingListener) {
        listener = dashboardBillingListener;
    }
}
