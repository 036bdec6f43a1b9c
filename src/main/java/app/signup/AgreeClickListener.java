/*
 * Click handler that asks the sign-up activity to open its info screen under the key "agree"; the
 * clicked view is ignored.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class AgreeClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.openInfoScreen("agree");
    }

    public AgreeClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
