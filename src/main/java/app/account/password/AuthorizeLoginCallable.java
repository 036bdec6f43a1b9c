/*
 * Logs the account in again with the email kept in the app's preferences and the given password.
 * It runs as the second step after the server accepts a password change. It returns Boolean.TRUE
 * on success. On a KSException it stores the exception in presenter.error for
 * ChangePasswordResultSubscriber to read, and returns Boolean.FALSE.
 */
package app.account.password;

import android.content.SharedPreferences;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAuthorizer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.galteza.vpn.VPNApplication;

import java.util.concurrent.Callable;

public final class AuthorizeLoginCallable implements Callable {

    public final ChangePasswordPresenter presenter;
    public final String password;

    @Override
    public final Object call() {
        Object result;
        try {
            KSAuthorizer authorizer = VPNUFacade.getInstance().getAuthorizer();
            SharedPreferences preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", 0);
            preferences.edit();
            // The email is read from the "EMAIL" key of the "EasyPreferencePref" file; if the key
            // is absent, the supplied default is used instead.
            authorizer.authorizeWithLogin(preferences.getString("EMAIL", ""), password);
            result = Boolean.TRUE;
        } catch (KSException e) {
            presenter.error = e;
            result = Boolean.FALSE;
        }
        return result;
    }

    public AuthorizeLoginCallable(ChangePasswordPresenter changePasswordPresenter, String password) {
        this.presenter = changePasswordPresenter;
        this.password = password;
    }
}
