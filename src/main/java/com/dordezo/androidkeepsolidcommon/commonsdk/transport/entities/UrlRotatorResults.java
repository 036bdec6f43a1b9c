/*
 * Holds the three service base URLs (auth, API and simplex), read from or written to JSON under
 * the keys authUrl, apiUrl and simplexUrl, and lets callers pick one by UrlType.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRotatorResults {
    private String authUrl;
    private String apiUrl;
    private String simplexUrl;

    public UrlRotatorResults(String authUrl, String apiUrl, String simplexUrl) {
        this.authUrl = authUrl;
        this.apiUrl = apiUrl;
        this.simplexUrl = simplexUrl;
    }

    /**
     * A null object leaves all three URLs null, and a missing key also yields null through the
     * fallback argument.
     */
    public UrlRotatorResults(JSONObject jsonObject) {
        if (jsonObject == null) return;

        authUrl = jsonObject.optString("authUrl", null);
        apiUrl = jsonObject.optString("apiUrl", null);
        simplexUrl = jsonObject.optString("simplexUrl", null);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getSimplexUrl() {
        return simplexUrl;
    }

    /**
     * type must not be null, since switching on a null enum throws NullPointerException;
     * UNRESOLVED and any other value give null.
     */
    public String getUrlByType(UrlType type) {
        switch (type) {
            case AUTH:
                return authUrl;

            case API:
                return apiUrl;

            case SIMPLEX:
                return simplexUrl;

            case UNRESOLVED:
                // fall down
            default:
                return null;

        }
    }

    /**
     * True when any single URL is null or empty, so a set with two good URLs and one missing still
     * counts as empty.
     */
    public boolean isEmptyResults() {
        return TextUtils.isEmpty(authUrl) || TextUtils.isEmpty(apiUrl) || TextUtils.isEmpty(simplexUrl);
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setSimplexUrl(String simplexUrl) {
        this.simplexUrl = simplexUrl;
    }

    /**
     * Uses the same key names as the JSON constructor, so that constructor can read this output
     * back.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authUrl", authUrl);
        jsonObject.put("apiUrl", apiUrl);
        jsonObject.put("simplexUrl", simplexUrl);
        return jsonObject;
    }
}
