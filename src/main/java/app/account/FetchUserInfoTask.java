/*
 * Loads a user's profile in three steps on the shared transport: it selects the account for the
 * given login, forces a token refresh, then sends a "userinfo" auth request. The "userinfo" object
 * of the reply is parsed into a KSAccountUserInfo. Failures while selecting the account, and any
 * JSON parse failure, are rethrown as KSException with fixed codes.
 */
package app.account;

import android.accounts.AccountsException;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.TokenExpiredException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FetchUserInfoTask implements Callable {

    public final String login;
    public final AccountAuthorizer client;

    public FetchUserInfoTask(
            AccountAuthorizer client,
            String login) {
        this.client = client;
        this.login = login;
    }

    @Override
    public final Object call() throws KSException {

        // Each selection failure maps to its own code: AccountsException to -2000,
        // SecurityException to -1999 and TokenExpiredException to 2500. Anything else thrown here
        // propagates unchanged.
        try {
            client.transport.trySetAccountByLogin(login);
        } catch (AccountsException e) {
            throw new KSException(new KSDefaultResponse(-2000));
        } catch (SecurityException e) {
            throw new KSException(new KSDefaultResponse(-1999));
        } catch (TokenExpiredException e) {
            throw new KSException(new KSDefaultResponse(2500));
        }

        client.transport.forceRefreshToken();

        KSRequest request = client.requestBuilder.buildAuthRequest("userinfo");
        KSResponse response = client.transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());

        try {
            // Only the nested "userinfo" object is parsed. A reply that is not valid JSON or lacks
            // that key throws JSONException, which becomes a KSException with code 1000 that
            // carries the cause.
            JSONObject jo = new JSONObject(
                    response.getResponseMessage())
                    .getJSONObject("userinfo");

            return new KSAccountUserInfo(jo);

        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e,
                    1000));

        }
    }

}
