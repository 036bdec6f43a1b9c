/*
 * Click handler that starts a sign-up attempt on the activity, the same call the keyboard's Done
 * action makes through ImeSubmitListener.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
       activity.attemptSignUp();
    }

    public SubmitClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
