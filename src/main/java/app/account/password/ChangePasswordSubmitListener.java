/*
 * Validates the three password fields of the change-password screen on click and, when they pass,
 * starts the change request. Checks run in a fixed order and stop at the first failure, which
 * shows a toast and moves focus to the field at fault. A valid form calls onRetry on the view,
 * then runs ChangePasswordCallable on an io thread. Its result is delivered on the main thread to
 * ChangePasswordSubscriber, which carries the new password for the re-login step.
 */
package app.account.password;

import android.content.SharedPreferences;
import android.view.View;

import app.storage.EmailValidator;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.resetPassword.ChangePasswordActivity;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean valid;
        // The raw texts are stored on the activity before validation, so the later comparisons and
        // the request use these copies rather than the live fields.
        this.activity.currentPassword = this.activity.binding.oldPasswordInput.getText().toString();
        this.activity.newPassword = this.activity.binding.newPasswordInput.getText().toString();
        this.activity.repeatPassword = this.activity.binding.repeatPasswordInput.getText().toString();
        if (new EmailValidator().isEmpty(this.activity.binding.oldPasswordInput)) {
            this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_enter_c_password));
            this.activity.binding.oldPasswordInput.requestFocus();
            valid = false;
        } else if (new EmailValidator().isEmpty(this.activity.binding.newPasswordInput)) {
            this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_enter_n_password));
            this.activity.binding.newPasswordInput.requestFocus();
            valid = false;
        } else if (new EmailValidator().isEmpty(this.activity.binding.repeatPasswordInput)) {
            this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_enter_repeat_password));
            this.activity.binding.repeatPasswordInput.requestFocus();
            valid = false;
        } else if (new EmailValidator().isInvalidPassword(this.activity.binding.newPasswordInput)) {
            this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_enter_valid_password));
            this.activity.binding.newPasswordInput.requestFocus();
            valid = false;
        } else {
            SharedPreferences preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", 0);
            preferences.edit();
            // The typed current password must equal the one stored under "PASSWORD" in the
            // "EasyPreferencePref" preferences; this local check happens before any network call.
            if (!this.activity.currentPassword.equals(preferences.getString("PASSWORD", ""))) {
                this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_current_password));
                this.activity.binding.oldPasswordInput.requestFocus();
                valid = false;
            } else if (!this.activity.newPassword.equals(this.activity.repeatPassword)) {
                this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_match_password));
                this.activity.binding.newPasswordInput.requestFocus();
                valid = false;
            } else if (this.activity.currentPassword.equalsIgnoreCase(this.activity.newPassword)) {
                this.activity.showToast(this.activity.context, this.activity.getString(R.string.error_co_password));
                this.activity.binding.newPasswordInput.requestFocus();
                valid = false;
            } else {
                valid = true;
            }
        }
        if (valid) {
            ChangePasswordPresenter presenter = this.activity.presenter;
            String currentPassword = this.activity.currentPassword;
            String newPassword = this.activity.newPassword;
            // This runs on the main thread before the request starts; every later path through the
            // two subscribers ends in onCancel on the same view.
            presenter.value.onRetry();
            // Send the change request; the subscriber logs in again with the new password on success
            io.reactivex.Single.fromCallable(new ChangePasswordCallable(presenter, currentPassword, newPassword)).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(PasswordErrorMapper.INSTANCE).subscribe(new ChangePasswordSubscriber(presenter, newPassword));
        }
    }
}
