/*
 * Click handler that asks the sign-up activity to open its info screen under the key "privacy",
 * ignoring which view was clicked.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.openInfoScreen("privacy");
    }

    public PrivacyClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
