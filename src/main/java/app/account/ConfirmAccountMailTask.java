/*
 * Sends a "confirmaccount_mailsend_new" auth request carrying a login, using the shared
 * AccountAuthorizer's request builder and transport, and returns the server's success flag as a
 * Boolean.
 */
package app.account;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

import java.util.concurrent.Callable;

public final class ConfirmAccountMailTask implements Callable {

    public final AccountAuthorizer client;
    public final String login;

    public ConfirmAccountMailTask(AccountAuthorizer client, String login) {
        this.client = client;
        this.login = login;
    }

    @Override
    public final Object call() throws KSException {

        // TextUtils.isEmpty treats both null and "" as empty, so either one goes to the else
        // branch and throws the localized 302 exception without sending anything.
        if (!TextUtils.isEmpty(login)) {
            final KSRequest kr = client.requestBuilder.buildAuthRequest("confirmaccount_mailsend_new");
            kr.putParameterObject("login", login);
            // Access-token use is switched off for this request, as in the other pre-login tasks
            // here.
            kr.setUseAccessToken(false);

            KSResponse jr = client.transport.sendRequest(kr);
            return jr.isResultSuccessful();
        } else {
            throw client.transport.getLocalizedException(302);
        }
    }

}
