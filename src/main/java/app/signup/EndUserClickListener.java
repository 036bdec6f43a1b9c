/*
 * Click handler that asks the sign-up activity to open its info screen under the key "endUser",
 * ignoring which view was clicked.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class EndUserClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.openInfoScreen("endUser");
    }

    public EndUserClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
