/*
 * Wraps one AccountAuthorizer.login call as a Callable so it can run off the calling thread. The
 * login result comes back unchanged, and any KSException from login propagates out of call.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import java.util.concurrent.Callable;

/**
 * Like PlainLoginTask, but passes true as the third login argument (the full login), with no TFA
 * type or token.
 */
public final class FullLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String login;
    public final String password;

    public FullLoginTask(AccountAuthorizer client, String login, String password) {
        this.client = client;
        this.login = login;
        this.password = password;

    }

    @Override
    public final Object call() throws KSException {
        return client.login(login, password, true, null, null);
    }
}
