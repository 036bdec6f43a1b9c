package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import java.util.concurrent.Callable;

/**
 * Password login with an explicit account type and affiliate click. Returns whatever
 * AccountAuthorizer.login returns.
 */
public final class TypedLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String login;
    public final String password;
    public final int type;
    public final String affiliateClick;

    public TypedLoginTask(AccountAuthorizer client,
                   String login, String password,
                   int type, String affiliateClick) {
        this.client = client;
        this.login = login;
        this.password = password;
        this.type = type;
        this.affiliateClick = affiliateClick;
    }

    @Override
    public final Object call() throws KSException {
        AccountAuthorizer client = this.client;
        String login = this.login;
        String password = this.password;
        int type = this.type;
        String affiliateClick = this.affiliateClick;

        // The third argument is false here, as in PlainLoginTask, while EmailLoginTask passes
        // true.
        return client.login(
                login,
                password,
                false,
                type,
                affiliateClick);
    }
}
