/*
 * Callable that logs in through the SDK facade's authorizer, stores the returned user info on the
 * presenter and returns TRUE, or stores the KSException in presenter.lastError and returns FALSE.
 * LoginCallback reads these shared presenter fields once this result arrives, so both are set
 * before the Boolean is returned.
 */
package app.signup;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class LoginTask implements Callable {
    public final String username;

    public final String password;
    public final SignUpPresenter presenter;

    @Override
    public final Object call() {
        // An error of an earlier attempt is not this one's.
        presenter.lastError = null;

        try {
            presenter.userInfo = VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(username, password);

            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            builder.enableComplexMapKeySerialization();
            // Debug log of the whole user info object, null fields included.
            Log.d("param","response parameters\n" + builder.create().toJson(presenter.userInfo));
        } catch (KSException e) {
            presenter.lastError = e;
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    public LoginTask(SignUpPresenter presenter, String username, String password) {
        this.presenter = presenter;
        this.username = username;
        this.password = password;
    }

}
