/*
 * When its cancel control is clicked, closes the change-password screen without submitting
 * anything, by finishing the activity it was built with.
 */
package app.account.password;

import android.view.View;

import com.galteza.vpn.activities.resetPassword.ChangePasswordActivity;

public final class ChangePasswordCancelListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ChangePasswordCancelListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
