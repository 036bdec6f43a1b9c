/*
 * Click handler that closes the forgot-password success screen without setting a result, so a
 * caller waiting for one gets the default RESULT_CANCELED.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.activities.infoScreens.ForgotPasswordSuccessActivity;

public final class ForgotPasswordCloseListener implements View.OnClickListener {

    public final ForgotPasswordSuccessActivity activity;

    public ForgotPasswordCloseListener(ForgotPasswordSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
