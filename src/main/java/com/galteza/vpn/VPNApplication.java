/*
 * Sets up process-wide state once when the app starts, before any activity: the static instance,
 * the preference store, the VPN SDK facade and attribution tracking.
 */
package com.galteza.vpn;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import app.graphql.AttributionListener;
import app.storage.PreferenceStore;

/**
 * The application: the one instance the app's classes read, its preference store, and the account
 * SDK and attribution, prepared before the first screen.
 */
public class VPNApplication extends Application {

    public static VPNApplication instance;

    public String tag = "VPNApplication";

    public PreferenceStore preferenceStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later steps can already reach the application through
        // instance.
        instance = this;
        preferenceStore = new PreferenceStore(this);
        // The SDK facade is prepared with the auth endpoint and the package name before any screen
        // uses it.
        VPNUFacade.getInstance().prepare(this, "https://auth.backend.example/api/v1", getPackageName(), "");
        // Attribution callbacks go to AttributionListener, and start() then begins tracking for
        // this application.
        AppsFlyerLib.getInstance().init("", new AttributionListener(this, this), this);
        AppsFlyerLib.getInstance().start(this);
    }
}
