/*
 * Click listener for the forgot-password submit button; each click calls submitEmail on the
 * activity, the same call the keyboard Done action makes.
 */
package app.forgotpassword;

import android.view.View;

import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;

public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.submitEmail();
    }
}
