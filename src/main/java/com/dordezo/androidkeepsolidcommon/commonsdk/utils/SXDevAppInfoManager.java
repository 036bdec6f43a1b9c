/*
 * Lazily created singleton that keeps an application context. init stores that context, and the
 * static queries read it through getInstance(), so init has to run first. The queries answer the
 * device's ANDROID_ID and whether the device can hold the session as an account.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Facts about the app and device the SDK needs. init must run before the static methods.
 */
public class SXDevAppInfoManager {

    private static SXDevAppInfoManager instance;
    private Context context;

    private SXDevAppInfoManager() {
    }

    public static synchronized SXDevAppInfoManager getInstance() {
        if (instance == null) {
            instance = new SXDevAppInfoManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held for the life of the process.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("HardwareIds")
    public static String deviceID() {
        return Settings.Secure.getString(getInstance().context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** This app has no setting for the development API, so the production URLs are used. */
    public static boolean isDevApi() {
        return false;
    }

    /**
     * xAuth keeps the session as an Android account of type = package name; that needs an
     * authenticator for the type registered on the device.
     */
    public static boolean isSuitableForXAuth() {
        Context context = getInstance().context;
        // True only when some registered authenticator's type equals this app's package name, the
        // account type that AccountManagerHelper writes.
        for (AuthenticatorDescription description : AccountManager.get(context).getAuthenticatorTypes()) {
            if (description.type.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSuitableForXAuth(String login) {
        // A null or empty login returns false before the account manager is queried.
        return !TextUtils.isEmpty(login) && isSuitableForXAuth();
    }
}
