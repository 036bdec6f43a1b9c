// Stand-in for Google Play Billing's SkuDetailsResponseListener (the billing service is not
// available here; see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
