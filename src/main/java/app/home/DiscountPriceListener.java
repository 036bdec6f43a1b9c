/*
 * Play Billing callback for a SKU details query. It calls onCancel on the setup listener's
 * activity. It then stores the first returned SKU's price, prefixed with its currency code, under
 * DISCOUNTED_PRICE in the activity's preference store.
 */
package app.home;

import com.android.billingclient.api.SkuDetails;

import app.storage.PreferenceStore;

import java.util.List;
import java.util.Locale;

public final class DiscountPriceListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final SubscriptionSetupListener view;

    public final void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        SubscriptionSetupListener setupListener = this.view;
        // onCancel runs before the list is inspected, so it happens on every response, including
        // null or empty lists; the billing result is not checked.
        setupListener.activity.onCancel();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only index 0 is stored, and later entries are visited but skipped. A null or
                // empty list leaves any earlier stored price unchanged.
                if (i == 0) {
                    // price is given in micros
                    float f = ((SkuDetails) list.get(i)).getPriceAmountMicros() / 1000000.0f;
                    // For example, 4990000 micros gives 4.99, stored as the currency code, a space, then 4.99.
                    // Locale.US keeps the dot as decimal separator.
                    String price = ((SkuDetails) list.get(i)).getPriceCurrencyCode() + ' ' + String.format(Locale.US, "%.2f", Float.valueOf(f));
                    PreferenceStore preferenceStore = setupListener.activity.preferences;
                    preferenceStore.editor.putString("DISCOUNTED_PRICE", price);
                    preferenceStore.editor.commit();
                }
            }
        }
    }

    public DiscountPriceListener(SubscriptionSetupListener subscriptionSetupListener) {
        this.view = subscriptionSetupListener;
    }
}
