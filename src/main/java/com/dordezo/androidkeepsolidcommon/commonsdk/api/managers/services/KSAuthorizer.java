/*
 * Declares every sign-in path against the account server: password, second factor, temporary
 * (guest) accounts, purchases, xAuth accounts and social providers. It also declares registration,
 * migration from a temporary account, and session housekeeping. Results come back as
 * KSAccountUserInfo.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSTFAException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Logins, registration and session of the account server. Each *Async method runs its synchronous
 * twin in the background and reports to the callback.
 */
public interface KSAuthorizer {

    /**
     * A KSTFAException here means a second factor is required; its message holds the server's JSON
     * reply. The caller can then repeat the login through authorizeWithTFA with a type id and
     * token.
     */
    KSAccountUserInfo authorizeWithLogin(String login, String password) throws KSException, KSTFAException;

    /**
     * Returns the full form of the user info, which includes the confirmed flag.
     */
    KSAccountUserInfo authorizeWithLoginFull(String login, String password) throws KSException;

    /**
     * tfaTypeId picks the second-factor method; isTfaTypeSupported tells whether an id is among
     * those getSupportedTfaMethods lists.
     */
    KSAccountUserInfo authorizeWithTFA(String login, String password, int tfaTypeId, String tfaToken) throws KSException, KSTFAException;

    KSAccountUserInfo authorizeWithTemporaryLogin(String domain) throws KSException;

    KSAccountUserInfo authorizeWithTemporaryLoginByPurchase(JSONObject purchase) throws KSException;

    KSAccountUserInfo authorizeXauth(String login) throws KSException;

    /**
     * Neither this method nor isTfaTypeSupported throws, so both answer from local state without a
     * request.
     */
    ArrayList<Integer> getSupportedTfaMethods();

    boolean isTfaTypeSupported(int tfaTypeId);

    /**
     * Also answers without a request, since it declares no KSException.
     */
    boolean isAuthorized();

    boolean logOut() throws KSException;

    /**
     * Renews the session tokens; no async twin is declared.
     */
    void refreshToken() throws KSException;

    /**
     * The delegate carries the social provider's credentials; it can be stored on the transport
     * through KSTransport.setAuthDelegate.
     */
    KSAccountUserInfo loginSocial(KSSocialAuthDelegate delegate) throws KSException, KSTFAException;

    /**
     * Second try of a social login after a KSTFAException, carrying the chosen factor type and its
     * token.
     */
    KSAccountUserInfo loginSocial(KSSocialAuthDelegate delegate, Integer tfaType, String tfaToken) throws KSException, KSTFAException;

    boolean requestKSTFATokenEmail(String login) throws KSException;

    /**
     * affiliateId is optional here; the four-argument overload carries it.
     */
    KSAccountUserInfo registerWithLogin(String login, String password, boolean receiveMarketingMails) throws KSException;

    KSAccountUserInfo registerWithLogin(String login, String password, boolean receiveMarketingMails, String affiliateId) throws KSException;

    boolean resendConfirmationEmailForLogin(String login) throws KSException;

    KSAccountUserInfo registerWithTemporaryLogin(String domain, String affiliateId) throws KSException;

    /**
     * Turns the temporary account into a regular one under the given email and password.
     */
    KSAccountUserInfo migrateFromTemporaryLogin(String domain, String userEmail, String password, boolean receiveMarketingMails) throws KSException;

    KSAccountUserInfo registerSocial(KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails, String affiliateId)
            throws KSException, KSTFAException;

    KSAccountUserInfo migrateFromTemporaryLoginSocial(String domain, KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails)
            throws KSException;

    boolean recoverPassword(String login) throws KSException;

    /**
     * Async twin of authorizeWithLogin, despite the shorter name; registerAsync below likewise
     * pairs with registerWithLogin.
     */
    Future<KSAccountUserInfo> authorizeAsync(String login, String password, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> authorizeFullAsync(String login, String password, VPNUCallback<KSAccountUserInfo> callback);

    /**
     * Async twin of authorizeWithTFA.
     */
    Future<KSAccountUserInfo> authorizeTFAAsync(String login, String password, int tfaTypeId, String tfaToken, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> authorizeWithTemporaryLoginAsync(String domain, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> authorizeWithTemporaryLoginByPurchaseAsync(JSONObject purchase, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> authorizeXauthAsync(String login, VPNUCallback<KSAccountUserInfo> callback);

    Future<Boolean> logOutAsync(VPNUCallback<Boolean> callback);

    Future<KSAccountUserInfo> loginSocialAsync(KSSocialAuthDelegate delegate, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> loginSocialAsync(KSSocialAuthDelegate delegate, Integer tfaType, String tfaToken, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> registerSocialAsync(KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails, String affiliateId,
                                                  VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> registerWithTemporaryLoginAsync(String domain, String affiliateId, VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> migrateFromTemporaryLoginAsync(String domain, String userEmail, String password, boolean receiveMarketingMails,
                                                             VPNUCallback<KSAccountUserInfo> callback);

    Future<Boolean> recoverPasswordAsync(String login, VPNUCallback<Boolean> callback);

    Future<Boolean> requestKSTFATokenEmailAsync(String login, VPNUCallback<Boolean> callback);

    Future<KSAccountUserInfo> registerAsync(String login, String password, boolean receiveMarketingMails, String affiliateId,
                                            VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> registerAsync(String login, String password, boolean receiveMarketingMails, VPNUCallback<KSAccountUserInfo> callback);

    Future<Boolean> resendConfirmationEmailForLoginAsync(String login, VPNUCallback<Boolean> callback);
}
