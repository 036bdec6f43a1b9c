/*
 * A purchase to validate. The receipt, id and subscription flag are fixed at construction.
 * needCharge and additionalInfo are set by no constructor, so a freshly built item has false and
 * null there.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.entities;

import java.util.Map;

/**
 * A store purchase to validate ("apppurchase"): the receipt, the app's own id for it, and whether
 * it renews.
 */
public class KSPurchaseItem {

    private final String receipt;
    private final String purchaseID;
    private final boolean subscription;
    /**
     * Not final, so it can be filled in after construction.
     */
    private boolean needCharge;
    /**
     * Callers must check for null before iterating.
     */
    private Map<String, String> additionalInfo;

    public KSPurchaseItem(String receipt, String purchaseID, boolean subscription) {
        this.receipt = receipt;
        this.purchaseID = purchaseID;
        this.subscription = subscription;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getPurchaseID() {
        return purchaseID;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    /** Extra parameters for the request; null when there are none. */
    public Map<String, String> getAdditionalInfo() {
        return additionalInfo;
    }
}
