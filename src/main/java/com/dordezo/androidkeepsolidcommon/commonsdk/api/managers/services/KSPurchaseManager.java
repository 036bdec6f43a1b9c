/*
 * Validates store purchases with the server. The overloads differ only by an explicit
 * purchaseType, and each blocking method has an *Async twin that returns a Future and reports to a
 * VPNUCallback.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

import java.util.concurrent.Future;

public interface KSPurchaseManager {

    boolean validatePurchaseItem(KSPurchaseItem item) throws KSException;

    /**
     * purchaseType lets the caller name the kind of purchase; the one-argument overload leaves it
     * out.
     */
    boolean validatePurchaseItem(KSPurchaseItem item, String purchaseType) throws KSException;

    Future<Boolean> validatePurchaseItemAsync(KSPurchaseItem item, VPNUCallback<Boolean> callback);

    Future<Boolean> validatePurchaseItemAsync(KSPurchaseItem item, String purchaseType, VPNUCallback<Boolean> callback);
}
