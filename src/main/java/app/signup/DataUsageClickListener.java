/*
 * Click handler that asks the sign-up activity to open its info screen under the key "dataUsage",
 * ignoring which view was clicked.
 */
package app.signup;

import android.view.View;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class DataUsageClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.openInfoScreen("dataUsage");
    }

    public DataUsageClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
