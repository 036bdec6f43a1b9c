/*
 * Stores, removes and reads back the signed-in session as a device account keyed by login. The
 * refresh token is the account password, and the auth type is kept as a decimal string in user
 * data. saveAccount and getAccountInfoJSON use the same account type, the app's package name, so a
 * token saved by one is found by the other.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session as an Android account (xAuth): type = package name, name = login, password = the
 * refresh token, user data "auth_type". Calls throw SecurityException when the app may not
 * manage such accounts.
 */
public class AccountManagerHelper {

    public static void saveAccount(Context context, String login, int authType, String refreshToken) {
        AccountManager manager = AccountManager.get(context);
        Account account = new Account(login, context.getPackageName());
        // addAccountExplicitly returns false when an account with this name and type already
        // exists, so an existing login gets its token replaced through setPassword instead of
        // keeping the old one; the auth type is written in both cases.
        if (!manager.addAccountExplicitly(account, refreshToken, null)) {
            manager.setPassword(account, refreshToken);
        }
        manager.setUserData(account, "auth_type", String.valueOf(authType));
    }

    public static void removeAccount(Context context, String login) {
        AccountManager.get(context).removeAccountExplicitly(new Account(login, context.getPackageName()));
    }

    /** {"login", "refresh_token"} of the account with this login, or null when there is none. */
    public static JSONObject getAccountInfoJSON(Context context, String login) {
        AccountManager manager = AccountManager.get(context);
        // Scans every account of the app's type and matches the name exactly, case included; with
        // no match, or if building the JSON fails, the loop runs out and null is returned.
        for (Account account : manager.getAccountsByType(context.getPackageName())) {
            if (account.name.equals(login)) {
                try {
                    return new JSONObject().put("login", login).put("refresh_token", manager.getPassword(account));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
