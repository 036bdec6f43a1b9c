/*
 * Runs the change-password form through a ChangePasswordPresenter that reports back through the
 * ChangePasswordView callbacks. onCreate sets the binding, creates the presenter and calls
 * onComplete through the presenter's value field; this class's onComplete wires the back and save
 * buttons. The currentPassword, newPassword and repeatPassword fields start empty and are public,
 * so the listeners can reach them. onRetry and onCancel show and hide a shared progress dialog
 * through connectingDialog, and onPasswordChanged saves the new password and closes the screen.
 */
package com.galteza.vpn.activities.resetPassword;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.github.loadingview.LoadingView;
import com.galteza.vpn.R;

import app.account.password.ChangePasswordCancelListener;
import app.account.password.ChangePasswordPresenter;
import app.account.password.ChangePasswordSubmitListener;
import app.account.password.ChangePasswordView;
import app.common.BaseActivity;
import app.ui.binding.PasswordFormBaseBinding;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {
    public Activity activity = this;
    public PasswordFormBaseBinding binding;
    public Dialog connectingDialog;
    public ChangePasswordPresenter presenter;
    public String currentPassword = "";
    public String newPassword = "";
    public String repeatPassword = "";

    @Override
    public void onRetry() {
        Activity context = activity;
        Dialog dialog;
        try {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.custom_progress_bar);
            dialog.setCancelable(false);
            ((LoadingView) dialog.findViewById(R.id.loadingView)).start();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        connectingDialog = dialog;
    }

    @Override
    public void onCancel() {
        // A null connectingDialog makes the call below throw, and the catch only logs it, so
        // onCancel never propagates an error.
        Dialog dialog = connectingDialog;
        try {
            ((LoadingView) dialog.findViewById(R.id.loadingView)).stop();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorString) {
        showToast(activity, errorString);
    }

    @Override
    public void onPasswordChanged() {
        // Saves newPassword, not the value sent to the server, so the field must still hold the
        // submitted password. commit writes synchronously, so the value is stored before the toast
        // and finish.
        preferences.editor.putString("PASSWORD", newPassword);
        preferences.editor.commit();
        showToast(activity, getString(R.string.password_updated));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before the presenter call because onComplete dereferences it to
        // attach the button listeners.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_change_password);
        presenter = new ChangePasswordPresenter(this);
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.ivBack.setOnClickListener(new ChangePasswordCancelListener(this));
        binding.btnSave.setOnClickListener(new ChangePasswordSubmitListener(this));
    }
}
