/*
 * Click handler that confirms the forgot-password success screen. It returns RESULT_OK with an
 * empty Intent to the activity that started it, then closes the screen.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.infoScreens.ForgotPasswordSuccessActivity;

public final class ForgotPasswordDoneListener implements View.OnClickListener {

    public final ForgotPasswordSuccessActivity activity;

    public ForgotPasswordDoneListener(ForgotPasswordSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result is set before finish because a result set after finishing is not delivered.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
