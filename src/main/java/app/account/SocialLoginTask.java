/*
 * Runs a social-network login by passing the stored social auth delegate to the authorizer's
 * loginSocial, with both remaining arguments null.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;

import java.util.concurrent.Callable;

public final class SocialLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final KSSocialAuthDelegate socialDelegate;

    public SocialLoginTask(
            AccountAuthorizer client,
            KSSocialAuthDelegate socialDelegate) {
        this.client = client;
        this.socialDelegate = socialDelegate;
    }

    @Override
    public final Object call() throws KSException {
        // The result of loginSocial is returned unchanged, and any KSException it throws
        // propagates to the caller.
        return client.loginSocial(socialDelegate, null, null);
    }

}
