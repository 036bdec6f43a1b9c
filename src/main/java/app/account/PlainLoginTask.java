package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import java.util.concurrent.Callable;

/**
 * Plain password login: third login argument false, TFA type and token null. Returns login's
 * result.
 */
public final class PlainLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String login;
    public final String password;

    public PlainLoginTask(AccountAuthorizer client, String login, String password) {
        this.client = client;
        this.login = login;
        this.password = password;
    }

    @Override
    public final Object call() throws KSException {
        return client.login(login, password, false, null, null);
    }
}
