/*
 * Holds the session's login and tokens and persists them as one JSON preference. A session made
 * with a builder and login starts without tokens. One rebuilt from JSON has no request builder or
 * social delegate. setRequestBuilder must therefore be called before buildUpdateSessionRequest, or
 * that call throws NullPointerException. saveInstance writes only the four JSON fields, so the
 * builder and the delegate live only in memory.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session: login and tokens. Stored as JSON under the KS preference "AUTH_DATA_SOURCE" as
 * {"login", "access_token", "refresh_token", "is_guest"}; the same object is read from an xAuth
 * account (AccountManagerHelper.getAccountInfoJSON).
 */
public class KSAuthDataSource {

    private static final String PREF_KEY = "AUTH_DATA_SOURCE";

    private String login;
    private String accessToken;
    private String refreshToken;
    private boolean guest;
    private KSRequestBuilder requestBuilder;
    private KSSocialAuthDelegate authDelegate;

    public KSAuthDataSource(KSRequestBuilder requestBuilder, String login) {
        this.requestBuilder = requestBuilder;
        this.login = login;
    }

    public KSAuthDataSource(JSONObject json) throws JSONException {
        // getString throws when "login" is absent; getInstance then returns null as if nothing
        // were stored.
        login = json.getString("login");
        // A missing token reads back as null rather than an empty string.
        accessToken = json.optString("access_token", null);
        refreshToken = json.optString("refresh_token", null);
        guest = json.optBoolean("is_guest");
    }

    /** The stored session, or null when there is none. */
    public static KSAuthDataSource getInstance() {
        JSONObject json = KSPreferencesManager.getInstance().getJSONPreference(PREF_KEY);
        try {
            // A null preference means no session has been saved, or it has been removed.
            return json != null ? new KSAuthDataSource(json) : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveInstance(KSAuthDataSource dataSource) {
        try {
            // JSONObject.put with a null value leaves the key out. Null tokens are therefore
            // omitted and read back as null. A null login is omitted too, so reading it back fails
            // and getInstance returns null.
            KSPreferencesManager.getInstance().saveJSONPreference(PREF_KEY, new JSONObject()
                    .put("login", dataSource.login)
                    .put("access_token", dataSource.accessToken)
                    .put("refresh_token", dataSource.refreshToken)
                    .put("is_guest", dataSource.guest));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void removeInstance() {
        // After this, getInstance returns null until a new save.
        KSPreferencesManager.getInstance().clearPreference(PREF_KEY);
    }

    /** Action "refresh_token_login" with login and refresh_token; the reply carries new tokens. */
    public KSRequest buildUpdateSessionRequest() {
        KSRequest request = requestBuilder.buildAuthRequest("refresh_token_login");
        request.putParameterObject("login", login);
        request.putParameterObject("refresh_token", refreshToken);
        // The refresh token authenticates this request, so the possibly expired access token is
        // left out.
        request.setUseAccessToken(false);
        return request;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Needed after the JSON constructor, which sets no builder.
     */
    public void setRequestBuilder(KSRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public KSSocialAuthDelegate getAuthDelegate() {
        return authDelegate;
    }

    /**
     * Held only in memory; saveInstance does not store it.
     */
    public void setAuthDelegate(KSSocialAuthDelegate authDelegate) {
        this.authDelegate = authDelegate;
    }
}
