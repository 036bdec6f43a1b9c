/*
 * Copies the account fields out of the server's JSON. The confirmed flag is read only when the
 * full form is requested, and otherwise stays false.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.entities;

import org.json.JSONObject;

/**
 * The account as the server describes it. JSON keys: "username", "firstname", "lastname",
 * "is_guest"; the full form (the "userinfo" object of "login"/"userinfo") adds "confirmed".
 * Stored by the app with Gson, so the fields are plain.
 */
public class KSAccountUserInfo {

    private String username;
    private String firstname;
    private String lastname;
    private boolean guest;
    private boolean confirmed;

    public KSAccountUserInfo(JSONObject json) {
        this(json, false);
    }

    public KSAccountUserInfo(JSONObject json, boolean full) {
        // A missing key leaves the field null rather than an empty string.
        username = json.optString("username", null);
        firstname = json.optString("firstname", null);
        lastname = json.optString("lastname", null);
        // optBoolean yields false when "is_guest" is absent.
        guest = json.optBoolean("is_guest");
        if (full) {
            confirmed = json.optBoolean("confirmed");
        }
    }
}
