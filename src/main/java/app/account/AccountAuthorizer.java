/*
 * Implements account authorization against a remote auth service through a KSTransport. Most
 * operations build a named auth request with the shared request builder, add form parameters, send
 * it synchronously on the calling thread, and then either parse the JSON reply into a
 * KSAccountUserInfo or return the reply's success flag. Each Async variant wraps a task or lambda
 * in a CallbackCallable and submits it to one single-thread executor, so async calls run one at a
 * time in submission order and report through their callback. State is shared through the
 * transport (auth data, the current social auth delegate, the token) and through the
 * LAST_GUEST_LOGIN_PREF preference, which the two migration methods read and then clear.
 */
package app.account;

import android.accounts.AccountsException;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSTFAException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.TokenExpiredException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAuthorizer;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

import app.vpn.request.CallbackCallable;
import app.vpn.request.TaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthorizer implements KSAuthorizer {

    /**
     * Public and not final, but requestBuilder is taken from it only once in the constructor, so
     * assigning a different transport later leaves requests built by the first transport's
     * builder.
     */
    public KSTransport transport;
    public final KSRequestBuilder requestBuilder;
    /**
     * Holds the executor that every Async method submits to; it also goes into each
     * CallbackCallable.
     */
    public TaskExecutor taskExecutor;

    public AccountAuthorizer(KSTransport ksTransport) {
        transport = ksTransport;
        requestBuilder = transport.getRequestBuilder();
        // A single worker thread means a second async call waits until the first one's network
        // round trip has finished.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        taskExecutor = new TaskExecutor(executorService);
    }

    @Override
    public KSAccountUserInfo authorizeWithLogin(final String login, final String password) throws KSException, KSTFAException {
        return this.login(login, password, false, null, null);
    }

    @Override
    public KSAccountUserInfo authorizeWithLoginFull(final String login, final String password) throws KSException {
        return this.login(login, password, true, null, null);
    }

    @Override
    public KSAccountUserInfo authorizeWithTFA(String login, String password, int tfaTypeId, String tfaToken) throws KSException, KSTFAException {
        return this.login(login, password, false, tfaTypeId, tfaToken);
    }

    /**
     * Shared by the three credential-based authorize methods. The plain flow passes useFullRequest
     * false and null TFA values, the full flow passes true, and the TFA flow passes its type id
     * and token with false. Null TFA arguments leave their parameters out of the request entirely,
     * so the server sees a plain login.
     */
    public final KSAccountUserInfo login(final String login, final String password, boolean useFullRequest, Integer tfaTypeId, String token) throws
            KSTFAException, KSException {
        // Checked before any request is built, so an empty or null login or password never reaches
        // the network and fails with localized error 302 instead.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            throw transport.getLocalizedException(302);
        }

        // The flag picks both the endpoint and the reply shape below. For example, true sends
        // "login" and reads the user from the nested "userinfo" object, while false sends
        // "login_v2" and parses the whole reply as the user.
        String requestName = useFullRequest ? "login" : "login_v2";
        KSRequest request = requestBuilder.buildAuthRequest(requestName);

        request.putParameterObject("login", login);
        request.putParameterObject("password", password);
        request.putParameterObject("client_generation", "1");
        // Credential logins go out without the stored access token; the same is done for every
        // request in this class that authenticates with credentials or OAuth data rather than an
        // existing session.
        request.setUseAccessToken(false);

        if (tfaTypeId != null) {
            // The int id is sent as its decimal string, for example 3 becomes "3".
            request.putParameterObject("tfa_type_id", String.valueOf(tfaTypeId));
        }
        if (token != null) {
            request.putParameterObject("tfa_token", token);
        }

        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());
            // The two-argument KSAccountUserInfo constructor is used only for the nested
            // full-login object; the short form parses the top-level reply.
            if (useFullRequest) {
                JSONObject userInfoJSON = jsonResponse.getJSONObject("userinfo");
                return new KSAccountUserInfo(userInfoJSON, true);
            }
            return new KSAccountUserInfo(jsonResponse);
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            // Any malformed or mismatched JSON, including a missing "userinfo" key, is rethrown as
            // a KSException carrying code 1000, so callers only ever handle KSException types.
            throw new KSException(new KSDefaultResponse(e, 1000));
        }
    }

    @Override
    public KSAccountUserInfo authorizeWithTemporaryLogin(String domain) throws KSException {
        // String.split drops trailing empty parts. So "localhost" and "host." both give one part
        // and are rejected, while "vpn.example" gives two and passes.
        String[] namesSplit = domain.split("\\.");
        if (namesSplit.length <= 1) {
            throw new KSException(new KSDefaultResponse(-999, "Wrong domain for temporary login!"));
        }

        String deviceID = SXDevAppInfoManager.deviceID();
        String login = "newapple" + deviceID + '@' + domain;
        return authorizeWithLogin(login, deviceID);
    }

    @Override
    public KSAccountUserInfo authorizeWithTemporaryLoginByPurchase(JSONObject purchase) throws KSException {
        // Logs in from a purchase record instead of credentials. Missing JSON keys become empty
        // strings through optString rather than failing here.
        KSRequest request = requestBuilder.buildAuthRequest("purchase_login");
        purchase.toString();
        request.putParameterObject("packageName", purchase.optString("packageName",
                ""));
        // Prefers the record's "token" key and falls back to "purchaseToken". For example, a
        // record holding only purchaseToken "t1" sends "t1".
        request.putParameterObject("purchaseToken", purchase.optString("token",
                purchase.optString("purchaseToken")));
        request.putParameterObject("productId", purchase.optString("productId"));
        request.setUseAccessToken(false);

        KSResponse response = transport.sendRequest(request);
        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());
            return new KSAccountUserInfo(jsonResponse);
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }
    }

    @Override
    public KSAccountUserInfo authorizeXauth(String login) throws KSException {
        try {
            // Each account-selection failure is mapped to its own KSDefaultResponse code (-2000,
            // -1999, 2500), so callers see only KSException.
            transport.trySetAccountByLogin(login);
        } catch (AccountsException e) {
            throw new KSException(new KSDefaultResponse(-2000));
        } catch (SecurityException e) {
            throw new KSException(new KSDefaultResponse(-1999));
        } catch (TokenExpiredException e) {
            throw new KSException(new KSDefaultResponse(2500));
        }

        // The token refresh must follow account selection so that it applies to the account just
        // chosen. The userinfo request that follows does not disable the access token, so it uses
        // the refreshed session.
        transport.forceRefreshToken();

        KSRequest request = requestBuilder.buildAuthRequest("userinfo");
        KSResponse response = transport.sendRequest(request);

        LogUtils.prepareJson(response.getResponseMessage());

        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());
            JSONObject userInfoJSON = jsonResponse.getJSONObject("userinfo");
            return new KSAccountUserInfo(userInfoJSON);
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }
    }

    /**
     * Returns a new list on each call, so callers can change it without affecting later calls. Its
     * three ids must stay in step with the checks in isTfaTypeSupported below.
     */
    @Override
    public ArrayList<Integer> getSupportedTfaMethods() {
        ArrayList<Integer> tfaMethods = new ArrayList<>();
        tfaMethods.add(2);
        tfaMethods.add(3);
        tfaMethods.add(10);

        return tfaMethods;
    }

    @Override
    public boolean isTfaTypeSupported(int tfaTypeId) {
        // Accepts exactly the ids listed by getSupportedTfaMethods; any other value, including 0,
        // gives false.
        return (tfaTypeId == 2 ||
                tfaTypeId == 3 ||
                tfaTypeId == 10);
    }

    @Override
    public boolean isAuthorized() {
        // Reports only whether the transport holds auth data; no request is sent.
        return transport.isHasAuthData();
    }

    @Override
    public boolean logOut() throws KSException {
        // Pending requests are cancelled before the logout request is sent, so none of them is
        // left to run while auth data is being cleared.
        transport.cancelAllRequests();
        KSRequest request = requestBuilder.buildAuthRequest("logout");

        // If sendRequest throws, the delegate logout and the clearing of auth data below are
        // skipped, because the exception leaves the method first.
        KSResponse response = transport.sendRequest(request);
        if(transport.getAuthDelegate() != null) {
            transport.getAuthDelegate().logout();
        }
        transport.clearAuthData();
        // Clearing the delegate means the next social login starts from the delegate passed to it
        // instead of a stale one held by the transport.
        transport.setAuthDelegate(null);

        // The local session is already cleared at this point whatever the server answered; the
        // return value reflects only the server's result.
        return response.isResultSuccessful();
    }

    @Override
    public void refreshToken() throws KSException {
        transport.forceRefreshToken();
    }

    @Override
    public KSAccountUserInfo loginSocial(KSSocialAuthDelegate delegate) throws KSException, KSTFAException {
        return loginSocial(delegate, null, null);
    }

    /**
     * Chooses which OAuth response to use before contacting the server. A delegate already held by
     * the transport wins. Otherwise the given delegate is installed and its cached response is
     * tried, and if there is still no response the given delegate is installed and asked to run
     * its authorization.
     */
    @Override
    public KSAccountUserInfo loginSocial(KSSocialAuthDelegate delegate, Integer tfaType, String tfaToken) throws KSException, KSTFAException {
        KSSocialAuthDelegate.Response lastResponse = null;

        if (transport.getAuthDelegate() != null) {
            lastResponse = transport.getAuthDelegate().getLastResponse();
        } else {
            transport.setAuthDelegate(delegate);
            lastResponse = delegate.getLastResponse();
        }
        // A null cached response triggers a fresh authorization, so a response left from an
        // earlier attempt is reused and the user is prompted only once.
        if (lastResponse == null) {
            transport.setAuthDelegate(delegate);
            lastResponse = delegate.performAuthorization();
        }

        if (lastResponse == null) {
            // Codes -1997 (no response at all) and -1998 (user cancelled) are localized by the
            // transport; both are checked before any request is built.
            throw transport.getLocalizedException(-1997);
        }

        if (lastResponse.isUserCancelled()) {
            throw transport.getLocalizedException(-1998);
        }

        KSRequest request = requestBuilder.buildAuthRequest("social_login_only_v2");
        // The alias and version always come from the passed delegate, even when the cached
        // response came from the delegate held by the transport.
        request.putParameterObject("oauthservice", delegate.getOauthAlias());
        request.putParameterObject("oauthcredentials", lastResponse.getOauthcredentials().toJSON().toString());
        request.putParameterObject("social_login_version", String.valueOf(delegate.getSocialLoginVersion()));
        // Uses the email reported by the OAuth response as the login; unlike registerSocial, there
        // is no fallback email parameter.
        request.putParameterObject("login", lastResponse.getUserEmail());
        request.putParameterObject("client_generation", "1");

        if (tfaType != null) {
            request.putParameterObject("tfa_type_id", String.valueOf(tfaType));
        }
        if (tfaToken != null) {
            request.putParameterObject("tfa_token", tfaToken);
        }
        request.setUseAccessToken(false);

        KSResponse response;
        KSAccountUserInfo info = null;

        response = transport.sendRequest(request);

        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());

            info = new KSAccountUserInfo(jsonResponse);
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }

        // Only a successful parse reaches this line. Clearing the cached response then makes the
        // next call run a new authorization, while a JSON failure above leaves the cached response
        // in place for a retry.
        delegate.cleanLastResponse();
        return info;
    }

    @Override
    public boolean requestKSTFATokenEmail(String login) throws KSException {
        KSRequest request = requestBuilder.buildAuthRequest("confirmation_code_mail_send");

        request.putParameterObject("username", login);
        request.setUseAccessToken(false);

        KSResponse response;

        response = transport.sendRequest(request);

        return response.isResultSuccessful();
    }

    @Override
    public KSAccountUserInfo registerWithLogin(final String login, final String password, boolean receiveMarketingMails) throws KSException {
        return registerWithLogin(login, password, receiveMarketingMails, null);
    }

    /**
     * Registers the account and then logs in with the same credentials, so the returned user info
     * comes from the login reply, not from the register reply.
     */
    @Override
    public KSAccountUserInfo registerWithLogin(final String login, final String password, boolean receiveMarketingMails, final String affiliateId) throws
            KSException {
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            throw transport.getLocalizedException(302);
        }

        KSRequest request = requestBuilder.buildAuthRequest("register");
        request.putParameterObject("login", login);
        request.putParameterObject("password", password);
        request.putParameterObject("do_not_receive_marketing_emails",
                (!receiveMarketingMails ? "1" : "0"));
        request.putParameterObject("i_agree_terms_and_conditions", "1");

        // Both null and empty affiliate ids leave the affiliate_click parameter out.
        if (affiliateId != null && !affiliateId.equals("")) {
            request.putParameterObject("affiliate_click", affiliateId);
        }
        request.setUseAccessToken(false);

        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        // Runs the plain non-full login flow, so a TFA-protected account can surface
        // KSTFAException here.
        return authorizeWithLogin(login, password);

    }

    @Override
    public boolean resendConfirmationEmailForLogin(final String login) throws KSException {
        if (TextUtils.isEmpty(login)) {
            throw transport.getLocalizedException(302);
        }

        KSRequest request = requestBuilder.buildAuthRequest("confirmaccount_mailsend_new");
        request.putParameterObject("login", login);
        request.setUseAccessToken(false);

        KSResponse response = transport.sendRequest(request);
        return response.isResultSuccessful();
    }

    @Override
    public KSAccountUserInfo registerWithTemporaryLogin(String domain, String affiliateId) throws KSException {
        String[] namesSplit = domain.split("\\.");
        if (namesSplit.length <= 1) {
            throw new KSException(new KSDefaultResponse(-999, "Wrong domain for temporary login!"));
        }

        // Creates the guest account with the same device-derived credentials that
        // authorizeWithTemporaryLogin uses, then logs in with them. Registering again and logging
        // in again both produce the same login for a given device and domain.
        KSRequest request = requestBuilder.buildAuthRequest("newapple");
        String deviceID = SXDevAppInfoManager.deviceID();
        String login = "newapple" + deviceID + '@' + domain;
        request.putParameterObject("login", login);
        request.putParameterObject("password", deviceID);

        if (affiliateId != null && !affiliateId.equals("")) {
            request.putParameterObject("affiliate_click", affiliateId);
        }
        request.setUseAccessToken(false);
        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        return authorizeWithLogin(login, deviceID);
    }

    @Override
    public KSAccountUserInfo migrateFromTemporaryLogin(String domain, String userEmail, String password, boolean receiveMarketingMails) throws
            KSException {
        // The stored guest login takes priority over one rebuilt from the current device ID.
        String oldLogin = KSPreferencesManager.getInstance().getPreference("LAST_GUEST_LOGIN_PREF");
        String oldPassword;
        // A guest login is "newapple" + device ID + "@" + domain; its password is the device ID
        if (!TextUtils.isEmpty(oldLogin)) {
            oldPassword = oldLogin.replace("newapple", "");
            oldPassword = oldPassword.replace("@" + domain, "");
        } else {
            oldPassword = SXDevAppInfoManager.deviceID();
            oldLogin = "newapple" + oldPassword + '@' + domain;
        }

        // The credential check comes after the old credentials are derived, but it still fails
        // with code 302 before any request is sent.
        if (TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(password)) {
            throw transport.getLocalizedException(302);
        }

        KSRequest request = requestBuilder.buildAuthRequest("exist_apple_v2");
        request.putParameterObject("login", userEmail);
        request.putParameterObject("password", password);
        // The new account is sent as login and password, while the guest account goes as loginold
        // and passwordold so the server can link the two.
        request.putParameterObject("loginold", oldLogin);
        request.putParameterObject("passwordold", oldPassword);
        request.putParameterObject("do_not_receive_marketing_emails",
                (!receiveMarketingMails ? "1" : "0"));
        request.putParameterObject("i_agree_terms_and_conditions", "1");
        request.setUseAccessToken(false);

        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        KSAccountUserInfo info;
        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());

            info = new KSAccountUserInfo(jsonResponse);

        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }
        // The stored guest login is removed only after the reply parses. A parse failure keeps it,
        // so a retry sends the same old credentials.
        KSPreferencesManager.getInstance().clearPreference("LAST_GUEST_LOGIN_PREF");

        return info;
    }

    @Override
    public KSAccountUserInfo registerSocial(KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails, String affiliateId)
            throws KSException, KSTFAException {
        KSSocialAuthDelegate.Response lastResponse = null;

        if (transport.getAuthDelegate() != null) {
            lastResponse = transport.getAuthDelegate().getLastResponse();
        } else {
            lastResponse = delegate.getLastResponse();
        }
        if (lastResponse == null) {
            transport.setAuthDelegate(delegate);
            lastResponse = delegate.performAuthorization();
        }

        if (lastResponse == null) {
            throw transport.getLocalizedException(-1997);
        }

        KSRequest request = requestBuilder.buildAuthRequest("social_registration_only_v2");
        request.putParameterObject("oauthservice", delegate.getOauthAlias());
        request.putParameterObject("oauthcredentials", lastResponse.getOauthcredentials().toJSON().toString());
        request.putParameterObject("social_login_version", String.valueOf(delegate.getSocialLoginVersion()));
        request.putParameterObject("do_not_receive_marketing_emails", (!receiveMarketingMails ? "1" : "0"));
        request.putParameterObject("i_agree_terms_and_conditions", "1");
        if (!TextUtils.isEmpty(affiliateId)) {
            request.putParameterObject("affiliate_click", affiliateId);
        }

        // Prefers the email from the OAuth response and uses the email argument only when that one
        // is null or empty.
        request.putParameterObject("login", !TextUtils.isEmpty(lastResponse.getUserEmail()) ? lastResponse.getUserEmail() : email);
        request.setUseAccessToken(false);

        KSResponse response;
        KSAccountUserInfo info = null;

        response = transport.sendRequest(request);

        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());

            info = new KSAccountUserInfo(jsonResponse);
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }

        // Runs only after a successful parse, like in loginSocial, so the next call asks the
        // delegate for a fresh authorization.
        delegate.cleanLastResponse();
        return info;
    }

    @Override
    public KSAccountUserInfo migrateFromTemporaryLoginSocial(String domain, KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails)
            throws KSException {
        String oldLogin = KSPreferencesManager.getInstance().getPreference("LAST_GUEST_LOGIN_PREF");
        String oldPassword;
        if (!TextUtils.isEmpty(oldLogin)) {
            oldPassword = oldLogin.replace("newapple", "");
            oldPassword = oldPassword.replace("@" + domain, "");
        } else {
            oldPassword = SXDevAppInfoManager.deviceID();
            oldLogin = "newapple" + oldPassword + '@' + domain;
        }

        KSSocialAuthDelegate.Response lastResponse = null;

        if (transport.getAuthDelegate() != null) {
            lastResponse = transport.getAuthDelegate().getLastResponse();
        } else {
            lastResponse = delegate.getLastResponse();
        }
        if (lastResponse == null) {
            transport.setAuthDelegate(delegate);
            lastResponse = delegate.performAuthorization();
        }

        if (lastResponse == null) {
            throw transport.getLocalizedException(-1997);
        }

        KSRequest request = requestBuilder.buildAuthRequest("exist_apple_social_v2");
        request.putParameterObject("oauthservice", delegate.getOauthAlias());
        request.putParameterObject("oauthcredentials", lastResponse.getOauthcredentials().toJSON().toString());
        request.putParameterObject("social_login_version", String.valueOf(delegate.getSocialLoginVersion()));
        request.putParameterObject("loginold", oldLogin);
        request.putParameterObject("passwordold", oldPassword);
        // Same marketing opt-out inversion and fixed terms acceptance as in the other registration
        // requests.
        request.putParameterObject("do_not_receive_marketing_emails", (!receiveMarketingMails ? "1" : "0"));
        request.putParameterObject("i_agree_terms_and_conditions", "1");
        request.putParameterObject("login", !TextUtils.isEmpty(lastResponse.getUserEmail()) ? lastResponse.getUserEmail() : email);
        request.setUseAccessToken(false);

        KSAccountUserInfo info;
        KSResponse response;

        response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        try {
            JSONObject jsonResponse = new JSONObject(response.getResponseMessage());

            info = new KSAccountUserInfo(jsonResponse);

        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }

        // As in the password migration, the guest login is removed only after a successful parse.
        // Unlike loginSocial and registerSocial, this method does not clear the delegate's cached
        // response.
        KSPreferencesManager.getInstance().clearPreference("LAST_GUEST_LOGIN_PREF");
        return info;    }

    @Override
    public boolean recoverPassword(String login) throws KSException {
        // Fails with code 302 before any network call when the login is empty; otherwise the
        // result is the server's success flag.
        if (TextUtils.isEmpty(login)) {
            throw transport.getLocalizedException(302);
        }

        KSRequest request = requestBuilder.buildAuthRequest("recoveryaccountpasswordmailsend");
        request.putParameterObject("login", login);
        request.setUseAccessToken(false);

        KSResponse response = transport.sendRequest(request);
        return response.isResultSuccessful();
    }

    @Override
    public Future<KSAccountUserInfo> authorizeAsync(String login, String password, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new PlainLoginTask(this, login, password), callback));
    }

    @Override
    public Future<KSAccountUserInfo> authorizeFullAsync(String login, String password, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new FullLoginTask(this, login, password), callback));
    }

    @Override
    public Future<KSAccountUserInfo> authorizeTFAAsync(String login, String password, int tfaTypeId, String tfaToken, VPNUCallback<KSAccountUserInfo>
            callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new TfaLoginTask(this, login, password, tfaTypeId, tfaToken), callback));
    }

    @Override
    public Future<KSAccountUserInfo> authorizeWithTemporaryLoginAsync(String domain, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new TemporaryLoginTask(this, domain), callback));
    }

    @Override
    public Future<KSAccountUserInfo> authorizeWithTemporaryLoginByPurchaseAsync(JSONObject purchase, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new PurchaseLoginTask(this, purchase), callback));
    }

    @Override
    public Future<KSAccountUserInfo> authorizeXauthAsync(String login, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new FetchUserInfoTask(this, login), callback));
    }

    @Override
    public Future<Boolean> logOutAsync(VPNUCallback<Boolean> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new LogoutTask(this), callback));
    }

    @Override
    public Future<KSAccountUserInfo> loginSocialAsync(KSSocialAuthDelegate delegate, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new SocialLoginTask(this, delegate), callback));
    }

    @Override
    public Future<KSAccountUserInfo> loginSocialAsync(KSSocialAuthDelegate delegate, Integer tfaType, String tfaToken, VPNUCallback<KSAccountUserInfo>
            callback) {
        // A lambda stands in for a dedicated task class, so the TFA social login runs loginSocial
        // directly on the worker thread.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, () -> loginSocial(delegate, tfaType, tfaToken), callback));
    }

    @Override
    public Future<KSAccountUserInfo> registerSocialAsync(KSSocialAuthDelegate delegate, String email, boolean receiveMarketingMails, String affiliateId,
                                                         VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new SocialRegistrationTask(this, delegate, email, receiveMarketingMails, affiliateId), callback));
    }

    @Override
    public Future<KSAccountUserInfo> registerWithTemporaryLoginAsync(String domain, String affiliateId, VPNUCallback<KSAccountUserInfo> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new TemporaryAppleLoginTask(this, domain, affiliateId), callback));
    }

    @Override
    public Future<KSAccountUserInfo> migrateFromTemporaryLoginAsync(String domain, String userEmail, String password, boolean receiveMarketingMails, VPNUCallback<KSAccountUserInfo>
            callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new GuestLoginTask(this, domain, userEmail, password, receiveMarketingMails), callback));
    }

    @Override
    public Future<Boolean> recoverPasswordAsync(String login, VPNUCallback<Boolean> callback) {
        // The lambda calls recoverPassword, so its empty-login check and its boolean result carry
        // through to the callback.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, () -> recoverPassword(login), callback));
    }

    @Override
    public Future<Boolean> requestKSTFATokenEmailAsync(String login, VPNUCallback<Boolean> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new ConfirmationCodeMailTask(this, login), callback));
    }

    @Override
    public Future<KSAccountUserInfo> registerAsync(String username, String password, boolean receiveMarketingMails, String affiliateId, VPNUCallback<KSAccountUserInfo>
            callback) {
        // Takes the full registration path, including the follow-up login. A null or empty
        // affiliate id leaves affiliate_click out.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, () -> registerWithLogin(username, password, receiveMarketingMails, affiliateId), callback));
    }

    @Override
    public Future<KSAccountUserInfo> registerAsync(String username, String password, boolean receiveMarketingMails, VPNUCallback<KSAccountUserInfo> callback) {
        // Passes a null affiliate id, which leaves affiliate_click out of the registration
        // request.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, () -> registerWithLogin(username, password, receiveMarketingMails, null), callback));
    }

    @Override
    public Future<Boolean> resendConfirmationEmailForLoginAsync(String login, VPNUCallback<Boolean> callback) {
        // Wraps a ConfirmAccountMailTask bound to this authorizer and the given login; the result
        // reaches the caller through the callback and the Future.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new ConfirmAccountMailTask(this, login), callback));
    }


}
