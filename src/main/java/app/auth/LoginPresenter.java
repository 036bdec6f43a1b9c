package app.auth;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;

import app.common.ValueHolder;

/**
 * userInfo and exception are written by LoginCallable and read by LoginObserver.
 */
public class LoginPresenter extends ValueHolder<LoginView> {
    public KSAccountUserInfo userInfo;
    public KSException exception;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
    }
}
