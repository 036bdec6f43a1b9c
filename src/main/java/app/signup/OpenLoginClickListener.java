package app.signup;

import android.view.View;

import app.common.BaseActivity;

import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        // navigateTo is reached through the BaseActivity type, so it is available from the base
        // class.
        BaseActivity baseActivity = this.activity;
        
        // Opens the login screen without closing this one.
        baseActivity.navigateTo(LoginActivity.class);
    }

    public OpenLoginClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
