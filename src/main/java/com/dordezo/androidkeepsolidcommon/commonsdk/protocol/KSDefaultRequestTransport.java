/*
 * Sends SDK requests through a shared Volley-based requester and turns the replies into KSResponse
 * objects or exceptions, while keeping the login tokens in a KSAuthDataSource. sendRequest clones
 * the request, adds the stored access token when asked, picks the base URL and blocks on a
 * semaphore until a ResponseCallback reports the reply. Successful replies go through
 * prepareServerResponse, which reads the server's own code from the JSON body. It then stores new
 * tokens, refreshes an expired session and repeats the request, or turns the body into an error
 * message. init is expected to run first: it sets the context used by the requester and the
 * account helpers, and loads the stored auth data.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol;

import android.accounts.AccountsException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSTFAException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.TokenExpiredException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.LocalizedResponseProvider;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.KSAuthDataSource;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.AccountManagerHelper;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.encryption.TokenData;

import app.vpn.request.ApiRequester;
import app.vpn.request.RequestQueueHolder;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Semaphore;


import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the current auth state; a null authDataSource means no logged-in user,
 * and methods such as isHasAuthData, getAuthDelegate and setAuthDelegate check for that.
 */
public class KSDefaultRequestTransport implements KSTransport {

    private LocalizedResponseProvider localizedResponseProvider;
    private KSAuthDataSource authDataSource;
    /**
     * Read by the 200 branch of prepareServerResponse to decide whether fresh tokens are persisted
     * through KSAuthDataSource.saveInstance; init sets it to true.
     */
    private boolean saveCredentialsEnabled;
    /**
     * Handed to each KSAuthDataSource this class creates or restores, so that source can build the
     * session update request.
     */
    private KSRequestBuilder requestBuilder;
    private Context context;
    private static KSDefaultRequestTransport mInstance = null;
    private static final String LOG_TAG = KSDefaultRequestTransport.class.getSimpleName();

    private KSDefaultRequestTransport() {}

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * create one. The fields stay unset until init is called.
     */
    public static synchronized KSDefaultRequestTransport getInstance() {
        if (mInstance == null) {
            mInstance = new KSDefaultRequestTransport();
        }
        return mInstance;
    }

    /**
     * Init function
     */
    public void init(Context context) {
        // Kept as given; tryToSaveAccount and tryRemoveAccount take its application context, while
        // trySetAccountByLogin passes it directly.
        this.context = context;
        authDataSource = KSAuthDataSource.getInstance();
        saveCredentialsEnabled = true;
        // Cleared on every init, so a provider must be set again with setLocalizedResponseProvider
        // after re-initialising; until then errors are returned raw.
        localizedResponseProvider = null;
        ApiRequester apiRequester = ApiRequester.getInstance();
        Objects.requireNonNull(apiRequester);
        RequestQueueHolder queueHolder = RequestQueueHolder.getInstance();
        Objects.requireNonNull(queueHolder);
        // The queue holder and the requester get the application context rather than the passed
        // one, so they do not keep an Activity alive; getRequestQueue is called once here, ahead
        // of the first request.
        queueHolder.context = context.getApplicationContext();
        queueHolder.getRequestQueue();
        apiRequester.context = context.getApplicationContext();
        // configure hostname verification for HTTPS connections
        X509HostnameVerifier verifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
        DefaultHttpClient client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(verifier);
        registry.register(new Scheme("https", socketFactory, 443));
        SingleClientConnManager manager = new SingleClientConnManager(client.getParams(), registry);
        new DefaultHttpClient(manager, client.getParams());
    }

    /**
     * Send request
     */
    @Override
    public KSResponse sendRequest(final KSRequest request) throws KSException {
        // Each path through the try or the catch assigns this before the checks after the block.
        KSResponse result = null;
        try {
            if (request instanceof KSDefaultRequest) {
                // Works on a clone so setting the access token leaves the caller's request
                // untouched. The clone is what prepareServerResponse resends after a session
                // refresh, and sendRequest clones it again then.
                final KSDefaultRequest clone = ((KSDefaultRequest) request).clone();
                if (clone.isValidRequest()) {
                    // check if we need add access token to request
                    if (clone.isUseAccessToken()) {
                        // check if we have valid auth data for it
                        if (authDataSource != null && !TextUtils.isEmpty(authDataSource.getAccessToken())) {
                            // set access token from auth data source
                            clone.setAccessToken(authDataSource.getAccessToken());
                        } else {
                            // if we do not have auth token -> finish it with error
                            throw getLocalizedException(3001);
                        }
                    }

                    final int method = clone.getRequestMethod().value();
                    final String endpointUrl = getURLString(clone);
                    final HashMap<String, String> params = clone.getParams();
                    final HashMap<String, String> headers = clone.getHeaders();
                    final String requestId = clone.getTag();
                    // getURLString already throws on a null URL; this check catches an empty
                    // custom URL.
                    if (!TextUtils.isEmpty(endpointUrl)) {

                        LogUtils.prepareJson(params.toString());
                        LogUtils.prepareJson(headers.toString());

                        // creating semaphore to wait until request will be finished
                        final Semaphore semaphore = new Semaphore(1);
                        // The single permit is taken at once, so the second acquire below blocks
                        // the calling thread until onResponseReady releases it. Both Volley
                        // listeners end in onResponseReady, so either outcome frees the waiting
                        // thread.
                        semaphore.acquire();

                        // Inside this anonymous subclass, result names the callback's own field,
                        // not the local variable of sendRequest; it is copied out once the
                        // semaphore is acquired again.
                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onResponseReady() {
                                // if request success - prepare response for returning from local SDK
                                if (result.isResultSuccessful()) {
                                    // Only transport-level success reaches here;
                                    // prepareServerResponse may still turn it into a failure by
                                    // reading the code inside the JSON, and the next check then
                                    // localizes it.
                                    result = prepareServerResponse(clone, result);
                                }

                                // localize errors that don't require TFA
                                if (!result.isResultSuccessful() && !result.isResultRequireTfa()) {
                                    result = localizeRequestError(result);
                                }
                                // finish waiting for response
                                semaphore.release();
                            }
                        };
                        // Custom endpoints send their data as PARAMS, and all built-in endpoint
                        // types send it as BODY.
                        ApiRequester.RequestMode requestMode = clone.getEndpointType() != KSRequest.VPNURequestEndpointType.VPNURequestEndpointTypeCustom
                                ? ApiRequester.RequestMode.BODY
                                : ApiRequester.RequestMode.PARAMS;
                        // The same callback object serves as both the success listener and the
                        // error listener.
                        ApiRequester.getInstance().sendRequest(method, endpointUrl, requestId, params, headers, requestMode,
                                callback, callback, true);

                        // start waiting for request's result
                        semaphore.acquire();
                        result = callback.result;
                    } else {
                        throw new IllegalArgumentException("Endpoint type was not recognized!");
                    }
                } else {
                    throw new IllegalArgumentException("Request must contain endpoint type and action!");
                }
            } else {
                throw new IllegalArgumentException("Request must be generated by Request Builder!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(e instanceof KSException){
                result = ((KSException)e).getResponse();
            } else {
                result = new KSDefaultResponse(e, -1);
            }
        }
        // Failures that require TFA are raised as KSTFAException and all others as KSException
        // around the response, so a KSException caught above is rethrown as a new one carrying the
        // same response.
        if (result.isResultSuccessful()) {
            return result;
        } else {
            if (result.isResultRequireTfa()) {
                throw new KSTFAException(result);
            } else {
                throw new KSException(result);
            }
        }
    }

    /**
     * Non-static inner class, so each callback is tied to this transport. Both listener methods
     * fill result and then call onResponseReady, which the subclass in sendRequest uses to
     * post-process the reply and wake the waiting thread.
     */
    public abstract class ResponseCallback implements Response.Listener<String>, Response.ErrorListener {
        public KSResponse result;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (error != null && error.networkResponse != null) {
                // Decoded with the platform default charset.
                String responseMessage = new String(error.networkResponse.data);
                boolean errorFlag = false;
                try {
                    JSONObject object = new JSONObject(responseMessage);
                    // An HTTP error body shaped like an API error, with both errors and meta keys,
                    // is passed on as a 200 response holding that body, so prepareServerResponse
                    // can read the error code and long_desc from it. Other bodies, including ones
                    // that are not JSON, keep the HTTP status and Volley's message.
                    if(object.has("errors") && object.has("meta")) {
                        errorFlag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(!errorFlag) {
                    result = new KSDefaultResponse(error.networkResponse.statusCode, error.getMessage());
                } else {
                    result = new KSDefaultResponse(200, responseMessage);
                }
            } else {
                // A VolleyError with no network response, as from a timeout or no connection, is
                // reported as 500.
                result = new KSDefaultResponse(500);
            }
            onResponseReady();
        }

        @Override
        public void onResponse(String response) {
            // No status code is passed to this listener, so every body is recorded as 200 and the
            // real outcome is read from the JSON later.
            result = new KSDefaultResponse(200, response);
            onResponseReady();
        }

        public abstract void onResponseReady();
    }

    /**
     * Get response code from JSON object and response object
     */
    private int getRespCode(JSONObject responseJson, KSResponse response) {
        // Looks for the server code in order: response, then the responce spelling, then the code
        // of the first entry in errors. Example: {"errors":[{"code":1204}]} gives 1204, while an
        // empty errors array falls back to the response's own code. Returns -1 when no key is
        // found, the first error has no code, or a value cannot be read as a number.
        int responseCode = -1;
        try {
            if (responseJson.has("response")) {
                responseCode = responseJson.getInt("response");
            } else if (responseJson.has("responce")) {
                responseCode = responseJson.getInt("responce");
            } else if (responseJson.has("errors")) {
                JSONArray erros = responseJson.getJSONArray("errors");
                if (erros.length() > 0) {
                    JSONObject error = erros.getJSONObject(0);
                    if (error.has("code")) {
                        responseCode = error.getInt("code");
                    }
                } else {
                    responseCode = response.getResponseCode();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseCode;
    }

    /**
     * Error for request from localized response provider. If we don't have provider -> error will be raw
     */
    private KSResponse localizeRequestError(KSResponse response) {
        // The provider decides the user-facing message; with none set the response passes through
        // unchanged.
        return getLocalizedResponseProvider() != null ? getLocalizedResponseProvider().getLocalizedResponse(response) : response;
    }

    /**
     * Prepare request
     */
    private String getURLString(KSDefaultRequest request) throws KSException {
        String url = null;
        // Built-in endpoint types take their base URL from UrlRotator's current set, so a rotation
        // changes where later requests go; custom requests use their own URL.
        switch (request.getEndpointType()) {
            case VPNURequestEndpointTypeDordeZoAuth:
                url = ApiRequester.toApiBaseUrl(UrlRotator.getCurrentUrls().getAuthUrl());
                break;
            case VPNURequestEndpointTypeServiceAPI:
                url = ApiRequester.toApiBaseUrl(UrlRotator.getCurrentUrls().getApiUrl());
                break;
            case VPNURequestEndpointTypeDordeZoAPI:
                url = ApiRequester.toApiBaseUrl(UrlRotator.getCurrentUrls().getSimplexUrl());
                break;
            case VPNURequestEndpointTypeCustom:
                url = request.getCustomUrl();
                break;
        }
        // A null URL, whether from an unmatched type or a custom request without a URL, becomes a
        // KSException with code -1, which sendRequest catches and rethrows.
        if (url == null) {
            throw new KSException(new KSDefaultResponse(-1));
        } else {
            return url;
        }
    }

    /**
     * Prepare server response
     */
    private KSResponse prepareServerResponse(KSDefaultRequest request, KSResponse response) {
        try {
            // The body must be a JSON object; a plain-text or array body throws here and ends as a
            // code 1000 response from the catch at the end.
            JSONObject responseJson = new JSONObject(response.getResponseMessage());
            int responseCode = getRespCode(responseJson, response);
            if (responseCode != -1) {
                responseCode = getRespCode(responseJson, response);
            }
            // Example: {"response":200,"access_token":...} takes the token branch,
            // {"response":503} triggers a session refresh, and a body with no code at all gives -1
            // and goes to default.
            switch (responseCode) {
                case 603:
                case 607: {
                    // Codes 603 and 607 keep the full JSON body as the message instead of a parsed
                    // error description, alongside the new code.
                    response.setResponseCode(responseCode);
                    response.setResponseMessage(responseJson.toString());
                    break;
                }
                case 503: {
                    // session expired
                    // if we have auth data source -> we can send request for updating session
                    try {
                        if (authDataSource != null) {
                            // A 503 on a request whose action is refresh_token_login is not
                            // refreshed again, which ends the chain of nested sendRequest calls.
                            if (!request.getAction().equals("refresh_token_login")) {
                                // The refresh goes through sendRequest, which throws on failure,
                                // so a failed refresh lands in the catch below.
                                KSResponse sessionResponse = sendRequest(authDataSource.buildUpdateSessionRequest());
                                // if session updated successfully - send original request again
                                if (sessionResponse.isResultSuccessful()) {
                                    // The retry also goes through sendRequest, so its response
                                    // comes back already prepared and localized; if it fails, its
                                    // KSException lands in the same catch.
                                    response = sendRequest(request);
                                }
                            } else {
                                // the session update request itself failed - clear auth data and finish with another error
                                response = new KSDefaultResponse(2500);
                                clearAuthData();
                            }
                        } else {
                            // if there is no auth data -> we can't update session so finish request with error and clear auth data
                            response = new KSDefaultResponse(2500);
                            clearAuthData();
                        }
                    } catch (KSException ksException) {
                        // Any KSException from the refresh or the retry ends the session: code
                        // 2500, with auth data and the system account cleared.
                        response = new KSDefaultResponse(2500);
                        clearAuthData();
                    }
                    break;
                }

                case 200: {
                    // Both token keys must be present; username must be present too, or getString
                    // throws and the reply becomes code 1000.
                    if (responseJson.has("access_token") && responseJson.has("refresh_token")) {
                        String login = responseJson.getString("username");
                        String accessToken = responseJson.getString("access_token");
                        String refreshToken = responseJson.getString("refresh_token");
                        Boolean isGuest = null;
                        if (responseJson.has("is_guest")) {
                            isGuest = responseJson.getBoolean("is_guest");
                        }
                        if (authDataSource != null) {
                            // if we already have auth data source -> just update all needed params
                            authDataSource.setLogin(login);
                        } else {
                            // if we don't have old auth data source -> we need to create new one and also set request builder to it
                            authDataSource = new KSAuthDataSource(requestBuilder, login);
                        }
                        authDataSource.setAccessToken(accessToken);
                        authDataSource.setRefreshToken(refreshToken);
                        if (isGuest != null) {
                            authDataSource.setGuest(isGuest);
                            if (isGuest) {
                                // The guest login name is kept in preferences under
                                // LAST_GUEST_LOGIN_PREF.
                                KSPreferencesManager.getInstance().savePreference(KSPreferencesManager.LAST_GUEST_LOGIN_PREF, login);
                            }
                        }
                        // if we need to save credentials - save our auth data source
                        if (isSaveCredentialsEnabled()) {
                            KSAuthDataSource.saveInstance(authDataSource);
                        }
                        // Called whether or not credentials are saved; it returns early unless the
                        // login qualifies for xAuth.
                        tryToSaveAccount();
                        // Tokens and the other session fields are removed before the JSON is
                        // handed back, so callers reach the tokens only through authDataSource.
                        responseJson.remove("access_token");
                        responseJson.remove("refresh_token");
                        responseJson.remove("ws_session");
                        responseJson.remove("ssi_saved_native_pass");
                        responseJson.remove("cryptokeys");
                        responseJson.remove("eventsession");
                        response.setResponseMessage(responseJson.toString());
                    } else {
                        response.setResponseMessage(responseJson.toString());
                    }
                    break;
                }
                default: {
                    // Any other code, including -1, marks the response with that code and replaces
                    // the message with the server's error text, which may be null or empty when
                    // the body holds no readable error.
                    response.setResponseCode(responseCode);
                    String errorDescription = parseErrorResponseFromServer(responseJson);
                    response.setResponseMessage(errorDescription);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = new KSDefaultResponse(e, 1000);
        }
        return response;
    }

    /**
     * Try to parse errors from response with provided JSON object.
     */
    private String parseErrorResponseFromServer(JSONObject responseJSON) {
        // Returns the long_desc of the first error or the top-level error string. It returns empty
        // when neither key exists, and null when errors is empty, its first entry lacks long_desc,
        // or a JSON read fails.
        String errorDescription = "";
        try {
            // if it contains errors array -> we got raw errors
            if (responseJSON.has("errors")) {
                errorDescription = null;
                JSONArray errorsArray = responseJSON.getJSONArray("errors");
                if (errorsArray.length() > 0) {
                    // get first error from response
                    JSONObject error = errorsArray.getJSONObject(0);
                    if (error.has("long_desc")) {
                        errorDescription = error.getString("long_desc");
                    }
                }
                // else if we have error as single JSON object -> we got serious response error from server
            } else if (responseJSON.has("error")) {
                errorDescription = responseJSON.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorDescription = null;
        }
        return errorDescription;
    }

    /**
     * Try to save account for xAuth
     */
    private void tryToSaveAccount() {
        if (!SXDevAppInfoManager.isSuitableForXAuth(authDataSource.getLogin()))
            return;

        // A refresh token that TokenData cannot parse is still saved, with auth type 0.
        TokenData tokenData = null;
        try {
            tokenData = new TokenData(this.authDataSource.getRefreshToken());
        } catch (Exception e) {
            //do nothing
        }

        try {
            // A SecurityException from the account manager is swallowed, so login still succeeds
            // without a system account.
            AccountManagerHelper.saveAccount(this.context.getApplicationContext(),
                    this.authDataSource.getLogin(),
                    (tokenData != null) ? tokenData.getAuthType() : 0,
                    this.authDataSource.getRefreshToken());
        } catch (SecurityException e) {
            e.getMessage();
        }
    }

    /**
     * Try to remove account from system
     */
    @SuppressLint("NewApi")
    private void tryRemoveAccount() {
        //remove account
        if (!SXDevAppInfoManager.isSuitableForXAuth())
            return;

        try {
            // authDataSource may already be null here; the resulting NullPointerException is
            // swallowed so clearing auth data still completes.
            AccountManagerHelper.removeAccount(this.context.getApplicationContext(), this.authDataSource.getLogin());
        } catch (SecurityException e) {
            e.getMessage();
        } catch (NullPointerException e) {
            // ignored
        }
    }

    /**
     * Restore auth data from the system account with provided login
     */
    @Override
    public void trySetAccountByLogin(String login) throws SecurityException, AccountsException, TokenExpiredException {
        // Returns null when no system account matches the login, and that case is reported as an
        // AccountsException.
        JSONObject accInfo = AccountManagerHelper.getAccountInfoJSON(this.context, login);
        if (accInfo == null) {
            throw new AccountsException("There is no account with provided login!");
        }
        KSAuthDataSource tmp = null;
        try {
            tmp = new KSAuthDataSource(accInfo);
        } catch (JSONException ex) {
            throw new AccountsException("Retrieved Account seems to be broken.");
        }
        //check RH token
        if (tmp.getRefreshToken() != null) {
            // Only a refresh token that parses and is expired aborts; a token TokenData cannot
            // parse is accepted, and a missing token skips the check.
            try {
                if (new TokenData(tmp.getRefreshToken()).isTokenExpired()) {
                    throw new TokenExpiredException("RH Token is expired!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // The current auth data is replaced only after all checks pass, and is given the current
        // request builder.
        this.authDataSource = tmp;
        this.authDataSource.setRequestBuilder(this.getRequestBuilder());
    }

    /**
     * Cancel all queued requests
     */
    @Override
    public void cancelAllRequests() {
        Objects.requireNonNull(ApiRequester.getInstance());
        RequestQueue requestQueue = RequestQueueHolder.getInstance().requestQueue;
        if (requestQueue != null) {
            // The filter accepts every request, so everything on the shared queue is cancelled,
            // including requests from other callers.
            requestQueue.cancelAll(request -> true);
        }
    }

    @Override
    public void setAuthDelegate(KSSocialAuthDelegate socialDelegate) {
        if (this.authDataSource != null) {
            authDataSource.setAuthDelegate(socialDelegate);
        }
    }

    @Override
    public KSSocialAuthDelegate getAuthDelegate() {
        if (this.authDataSource != null) {
            return authDataSource.getAuthDelegate();
        }
        return null;
    }

    @Override
    public KSException getLocalizedException(int responseCode) {
        // Builds a bare response with the code and runs it through the provider; sendRequest uses
        // this with 3001 when a token is needed but none is stored.
        return new KSException(localizeRequestError(new KSDefaultResponse(responseCode)));
    }

    private LocalizedResponseProvider getLocalizedResponseProvider() {
        return this.localizedResponseProvider;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public void clearAuthData() {
        //remove account
        tryRemoveAccount();

        //clear AuthData
        KSAuthDataSource.removeInstance();
        // Nulled last because tryRemoveAccount above reads the login from it; afterwards
        // isHasAuthData returns false and requests that need a token fail with 3001.
        this.authDataSource = null;
    }

    /**
     * We need to refresh token manually
     */
    @Override
    public void forceRefreshToken() throws KSException, NullPointerException {
        if (this.authDataSource != null && this.authDataSource.getRefreshToken() != null) {
            // The update session request goes through sendRequest, whose 200 branch stores the new
            // tokens when the reply carries both; failures surface as KSException.
            this.sendRequest(authDataSource.buildUpdateSessionRequest());
        }
        else {
            throw new NullPointerException("No auth data stored!");
        }
    }

    @Override
    public boolean isHasAuthData() {
        return this.authDataSource != null;
    }

    @Override
    public void setLocalizedResponseProvider(LocalizedResponseProvider localizedResponseProvider) {
        this.localizedResponseProvider = localizedResponseProvider;
    }

    private boolean isSaveCredentialsEnabled() {
        return saveCredentialsEnabled;
    }

    /**
     * Setup save credentials
     */
    private void setSaveCredentialsEnabled(boolean saveCredentialsEnabled) {
        // Enabling with no auth data in memory loads the stored instance; disabling keeps the
        // current data but stops later tokens from being saved.
        this.saveCredentialsEnabled = saveCredentialsEnabled;
        if (saveCredentialsEnabled && this.authDataSource == null) {
            // load stored auth data
            this.authDataSource = KSAuthDataSource.getInstance();
        }
    }

    @Override
    public KSRequestBuilder getRequestBuilder() {
        return this.requestBuilder;
    }

    @Override
    public void setRequestBuilder(KSRequestBuilder requestBuilder) {
        // Also pushed into the current auth data source; a source created later in
        // prepareServerResponse reads this field.
        this.requestBuilder = requestBuilder;
        if (this.authDataSource != null) {
            this.authDataSource.setRequestBuilder(requestBuilder);
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

}
