/*
 * Callable that makes the password-recovery request for one email through the SDK's authorizer and
 * returns the Boolean outcome.
 */
package app.forgotpassword;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class RecoverPasswordTask implements Callable<Boolean> {
    public final ForgotPasswordPresenter presenter;
    public final String email;

    public RecoverPasswordTask(ForgotPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    public final Boolean call() {
        Boolean result;
        try {
            result = presenter.recovered = VPNUFacade.getInstance().getAuthorizer().recoverPassword(this.email);
        } catch (KSException e) {
            // The exception goes to presenter.error, where ForgotPasswordObserver reads its
            // message. The recovered flag keeps its old value, and the call returns false instead
            // of throwing.
            presenter.error = e;
            result = Boolean.FALSE;
        }
        return result;
    }
}
