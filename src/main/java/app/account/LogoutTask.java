/*
 * Logs the current user out. It cancels pending requests, sends a "logout" auth request, tells any
 * auth delegate to log out, clears local auth data and detaches the delegate, then returns the
 * server's success flag.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

import java.util.concurrent.Callable;

public final class LogoutTask implements Callable {

    public final AccountAuthorizer client;

    public LogoutTask(AccountAuthorizer client) {
        this.client = client;
    }

    @Override
    public final Object call() throws KSException {
        client.transport.cancelAllRequests();

        KSRequest kr = client.requestBuilder.buildAuthRequest("logout");
        // Nothing here catches an exception from sendRequest. If it throws, the delegate logout,
        // the clearing of auth data and the detaching below are all skipped. A response whose
        // result is unsuccessful still clears them.
        KSResponse jr = client.transport.sendRequest(kr);
        if (client.transport.getAuthDelegate() != null) {
            client.transport.getAuthDelegate().logout();
        }
        client.transport.clearAuthData();
        client.transport.setAuthDelegate(null);
        return jr.isResultSuccessful();
    }

}
