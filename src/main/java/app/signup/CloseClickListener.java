/*
 * Click handler that closes the sign-up screen by calling finish on its activity; the clicked view
 * is not used.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    public CloseClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
