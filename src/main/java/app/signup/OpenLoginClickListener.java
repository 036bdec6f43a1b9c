/*
 * Click handler that switches from sign-up to the login screen by passing LoginActivity's class to
 * the activity's navigateTo; the clicked view is ignored.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.navigateTo(LoginActivity.class);
    }

    public OpenLoginClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
