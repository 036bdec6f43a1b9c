/*
 * Click listener for the forgot-password screen's back control: each click calls finish on the
 * activity it was built with, closing the screen.
 */
package app.forgotpassword;

import android.view.View;

import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;

public final class ForgotPasswordBackListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordBackListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
