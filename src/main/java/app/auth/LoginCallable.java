/*
 * Logs in with a username and password through the VPNUFacade authorizer and reports the outcome
 * as a Boolean. The details go on the presenter: userInfo on success, exception on a KSException.
 * LoginObserver reads those fields after the Boolean arrives, so they are written before call
 * returns.
 */
package app.auth;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class LoginCallable implements Callable {
    public final LoginPresenter presenter;
    public final String username;
    public final String password;

    public LoginCallable(LoginPresenter loginPresenter, String username, String password) {
        this.presenter = loginPresenter;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object call() {
        Object result;
        try {
            // Exceptions other than KSException escape call and reach the stream's error handling.
            presenter.userInfo = VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(username, password);
            result = Boolean.TRUE;
        } catch (KSException exception) {
            presenter.exception = exception;
            result = Boolean.FALSE;
        }
        return result;
    }
}
