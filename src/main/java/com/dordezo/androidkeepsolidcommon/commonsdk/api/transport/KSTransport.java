/*
 * The transport contract: it sends requests and returns only successful responses. It also owns
 * the session data, the social-auth delegate, the request builder and the localization hook those
 * requests depend on.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

import android.accounts.AccountsException;
import android.content.Context;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.TokenExpiredException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;

/**
 * Sends requests to the account server and keeps the session (auth data) they need.
 */
public interface KSTransport {

    /** Returns only successful responses; every failure is thrown. */
    KSResponse sendRequest(KSRequest request) throws KSException;

    /**
     * Switches the session to a stored account for login; an expired refresh token there surfaces
     * as TokenExpiredException.
     */
    void trySetAccountByLogin(String login) throws SecurityException, AccountsException, TokenExpiredException;

    void cancelAllRequests();

    void setAuthDelegate(KSSocialAuthDelegate socialDelegate);

    KSSocialAuthDelegate getAuthDelegate();

    /**
     * Builds the exception callers receive for a failed response code, with a readable message for
     * that code.
     */
    KSException getLocalizedException(int responseCode);

    String getAccessToken();

    void clearAuthData();

    /**
     * Renews the tokens even if the current ones still look usable; a failure is thrown as
     * KSException.
     */
    void forceRefreshToken() throws KSException;

    /**
     * Whether a session (login and tokens) is held, so requests that need the access token can be
     * sent.
     */
    boolean isHasAuthData();

    void setLocalizedResponseProvider(LocalizedResponseProvider localizedResponseProvider);

    KSRequestBuilder getRequestBuilder();

    void setRequestBuilder(KSRequestBuilder requestBuilder);

    Context getContext();
}
