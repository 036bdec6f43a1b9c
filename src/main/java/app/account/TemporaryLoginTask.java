/*
 * Signs in with the device-based temporary credentials for a domain, without sending any creation
 * request first. The login is "newapple" + device id + "@" + domain and the password is the device
 * id, and both are passed to authorizeWithLogin.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

import java.util.concurrent.Callable;

public final class TemporaryLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String domain;

    public TemporaryLoginTask(AccountAuthorizer client, String domain) {
        this.client = client;
        this.domain = domain;
    }

    @Override
    public final Object call() throws KSException {

        // A domain with no interior dot, such as "localhost", throws the -999 exception before the
        // device id is read. A null domain throws NullPointerException.
        String[] hostSplit = domain.split("\\.");
        if (hostSplit.length <= 1) {
            throw new KSException(new KSDefaultResponse(-999, "Wrong domain for temporary login!"));
        }

        String oldPassword = SXDevAppInfoManager.deviceID();

        String oldLogin = "newapple" + oldPassword + "@" + domain;

        return client.authorizeWithLogin(oldLogin, oldPassword);
    }

}
