/*
 * Holds the credentials and second-factor values given at construction and, when called, passes
 * them unchanged to AccountAuthorizer.login. Nothing is checked here, so empty or null strings
 * reach login as they are.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import java.util.concurrent.Callable;

/**
 * Password login with a two-factor type and token. Returns whatever
 * AccountAuthorizer.login returns.
 */
public final class TfaLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String login;
    public final String password;
    /**
     * Boxed to Integer when passed to login, whose fourth parameter also accepts the null that
     * FullLoginTask sends.
     */
    public final int tfaTypeId;
    public final String tfaToken;

    public TfaLoginTask(AccountAuthorizer client,
                   String login, String password,
                   int tfaTypeId, String tfaToken) {
        this.client = client;
        this.login = login;
        this.password = password;
        this.tfaTypeId = tfaTypeId;
        this.tfaToken = tfaToken;
    }

    @Override
    public final Object call() throws KSException {
        // The third argument is false here, as in PlainLoginTask, while FullLoginTask passes
        // true.
        return client.login(
                login,
                password,
                false,
                tfaTypeId,
                tfaToken);
    }
}
