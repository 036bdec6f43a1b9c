/*
 * Asks the server, through the AccountAuthorizer's request builder and transport, to send a
 * confirmation-code mail for a username, with access-token use off, and returns whether the result
 * was successful. Unlike the account-confirmation task, it runs no emptiness check on the username
 * before building the request.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

import java.util.concurrent.Callable;

public final class ConfirmationCodeMailTask implements Callable {

    public final AccountAuthorizer client;
    public final String username;

    public ConfirmationCodeMailTask(AccountAuthorizer client, String username) {
        this.client = client;
        this.username = username;
    }

    @Override
    public final Object call() throws KSException {

        KSRequest request = client.requestBuilder.buildAuthRequest(
                "confirmation_code_mail_send");
        request.putParameterObject("username", username);
        request.setUseAccessToken(false);

        KSResponse response = client.transport.sendRequest(request);
        return response.isResultSuccessful();
    }
}
