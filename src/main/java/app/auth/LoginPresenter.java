/*
 * Starts logins for its LoginView and holds the fields that LoginCallable fills and LoginObserver
 * reads. The chain in login runs the callable on the io scheduler and moves the result to the main
 * thread. It then turns any stream error into FALSE and hands the single result to LoginObserver.
 */
package app.auth;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;

import app.common.ValueHolder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends ValueHolder<LoginView> {
    public KSAccountUserInfo userInfo;
    public KSException exception;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
    }

    public void login(String username, String password) {
        // Since onErrorReturn comes after observeOn, the observer's onError is reached only if
        // mapping the error itself fails.
        Single.fromCallable(new LoginCallable(this, username, password)).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ReturnFalseCallback.INSTANCE).subscribe(new LoginObserver(this));
    }
}
