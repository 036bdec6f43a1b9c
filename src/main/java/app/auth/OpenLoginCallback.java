/*
 * Rx function that ignores its input, finishes the splash activity, launches LoginTypeActivity and
 * emits TRUE. Because it works with activities, it has to run on the main thread.
 */
package app.auth;

import com.galteza.vpn.activities.loginType.LoginTypeActivity;
import com.galteza.vpn.activities.splash.SplashActivity;

public final class OpenLoginCallback implements io.reactivex.functions.Function {
    public final SplashActivity activity;

    public OpenLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Object apply(Object value) {
        activity.finish();
        activity.launchActivity(LoginTypeActivity.class);
        return Boolean.TRUE;
    }
}
