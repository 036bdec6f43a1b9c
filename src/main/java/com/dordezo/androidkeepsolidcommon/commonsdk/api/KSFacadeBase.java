/*
 * Sets up the SDK's request stack and the authorizer, account and purchase services built on it,
 * then exposes them through getters. Every field starts null until prepare runs, so prepare must
 * come before any getter is used or setResponsesContainer is called. prepare first initializes the
 * preference, app-info and response-provider singletons with the context. It then builds a request
 * builder from the server URL and app credentials and hands it, with the provider, to the
 * transport. Finally it passes that configured transport to each of the three services.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api;

import android.content.Context;

import app.account.AccountAuthorizer;
import app.account.AccountManagerImpl;
import app.account.PurchaseManager;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAccountManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAuthorizer;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSPurchaseManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSDefaultLocalizedResponseProvider;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.LocalizedResponseProvider;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultRequestTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

public abstract class KSFacadeBase {

    private KSAuthorizer authorizer;
    private KSAccountManager accountManager;
    private KSPurchaseManager purchaseManager;

    private KSRequestBuilder requestBuilder;
    private KSTransport requestTransport;

    private LocalizedResponseProvider responsesContainer;

    public KSAccountManager getAccountManager() {
        return accountManager;
    }

    public KSAuthorizer getAuthorizer() {
        return authorizer;
    }

    public KSPurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    public KSRequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public KSTransport getRequestTransport() {
        return requestTransport;
    }

    public LocalizedResponseProvider getResponsesContainer() {
        return responsesContainer;
    }

    public void prepare(Context context, String baseServerUrl, String appName, String appSecret) {

        // Runs first so the response provider's message table is built before the provider is
        // handed to the transport.
        KSPreferencesManager.getInstance().init(context);
        SXDevAppInfoManager.getInstance().init(context);
        KSDefaultLocalizedResponseProvider.getInstance().init(context);

        responsesContainer = KSDefaultLocalizedResponseProvider.getInstance();
        requestBuilder = new KSDefaultRequestBuilder(baseServerUrl, appName, appSecret);

        // The transport comes from getInstance, not a constructor, and gets both the provider and
        // the builder before any service receives it.
        KSDefaultRequestTransport requestTransport = KSDefaultRequestTransport.getInstance();
        requestTransport.init(context);
        requestTransport.setLocalizedResponseProvider(responsesContainer);
        requestTransport.setRequestBuilder(requestBuilder);
        this.requestTransport = requestTransport;

        // All three services share the one transport, so a later change to its provider reaches
        // each of them.
        authorizer = new AccountAuthorizer(requestTransport);
        accountManager = new AccountManagerImpl(this.requestTransport);
        purchaseManager = new PurchaseManager(this.requestTransport);
    }


    /**
     * Replaces the message provider on both the facade and the transport, so later responses use
     * it. Calling it before prepare throws a NullPointerException because requestTransport is
     * still null.
     */
    public void setResponsesContainer(LocalizedResponseProvider responsesContainer) {
        this.responsesContainer = responsesContainer;
        requestTransport.setLocalizedResponseProvider(responsesContainer);
    }
}
