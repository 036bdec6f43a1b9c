/*
 * Collects an email address for password recovery, validates it, and runs the recovery request off
 * the main thread with RxJava. onCreate inflates the form, builds a presenter around this view,
 * and calls onComplete on the presenter's value. onComplete wires the close, editor-action and
 * submit listeners. submitEmail runs its checks in a fixed order and calls onRetry through the
 * presenter before subscribing the task. onRetry shows a blocking progress dialog and onCancel
 * removes it. showRecoverySent opens the success screen for a result, and a RESULT_OK under
 * firstState then closes this form as well.
 */
package com.galteza.vpn.activities.forgotPassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.loadingview.LoadingView;
import com.galteza.vpn.R;
import com.galteza.vpn.activities.infoScreens.ForgotPasswordSuccessActivity;

import app.ui.binding.FormBaseBinding;
import app.common.BaseActivity;
import app.forgotpassword.ForgotPasswordBackListener;
import app.forgotpassword.ForgotPasswordEditorListener;
import app.forgotpassword.ForgotPasswordErrorHandler;
import app.forgotpassword.ForgotPasswordObserver;
import app.forgotpassword.ForgotPasswordPresenter;
import app.forgotpassword.ForgotPasswordSubmitListener;
import app.forgotpassword.ForgotPasswordView;
import app.forgotpassword.RecoverPasswordTask;
import app.storage.EmailValidator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    public FormBaseBinding binding;
    public Dialog loadingDialog;
    public ForgotPasswordPresenter presenter;

    public String email;


    /**
     * Holds this activity and is used as the Context for the dialog, toasts and intents below.
     */
    public Activity mActivity = this;

    /**
     * email starts as an empty string, so it is never null before the first submit.
     */
    public ForgotPasswordActivity() {
        email = "";
    }


    /**
     * Builds a non-cancelable dialog with a transparent window and a running LoadingView, and
     * stores it in loadingDialog. If any step throws, dialog stays null and loadingDialog is set
     * to null.
     */
    @Override
    public void onRetry() {
        Activity activity = mActivity;

        Dialog dialog = null;
        try {
            Dialog dialog2 = new Dialog(activity);
            dialog2.setContentView(R.layout.custom_progress_bar);
            dialog2.setCancelable(false);
            LoadingView loadingView = dialog2.findViewById(R.id.loadingView);
            loadingView.start();
            dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (dialog2.isShowing()) {
                dialog2.dismiss();
            }
            dialog2.show();
            dialog = dialog2;
        }catch (Exception e){
            e.printStackTrace();
        }
        loadingDialog =dialog;
    }

    @Override
    public void showRecoverySent() {
        // The same firstState request code is matched in onActivityResult to recognise this
        // screen's reply.
        startActivityForResult(new Intent(mActivity, ForgotPasswordSuccessActivity.class), firstState);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Any other result or request code leaves the form open, so the user can try again.
        if (resultcode == RESULT_OK && requestcode == firstState) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_forgot_password);
        presenter = new ForgotPasswordPresenter(this);
        // The listeners are wired through the presenter's value rather than directly in onCreate.
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.ivClose.setOnClickListener(new ForgotPasswordBackListener(this));
        binding.inputField.setOnEditorActionListener(new ForgotPasswordEditorListener(this));
        binding.btnSubmit.setOnClickListener(new ForgotPasswordSubmitListener(this));
    }

    @Override
    public void onError(String message) {
        showToast(mActivity,message);
    }

    @Override
    public void onCancel() {
        // Stops the animation and dismisses the dialog created by onRetry. A null loadingDialog,
        // for example when onRetry failed or never ran, throws inside the try and is only printed.
        Dialog dialog = loadingDialog;
        try {
            ((LoadingView)dialog.findViewById(R.id.loadingView)).stop();
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: empty field, then invalid address, then no network. The first
     * failing check shows its toast and stops the request. Only when all three pass does the
     * recovery task start.
     */
    public final void submitEmail() {
        boolean canVerify = false;
        // email is captured before validation, so it holds the raw field text even when a check
        // fails.
        email = this.binding.inputField.getText().toString();
        if (new EmailValidator().isEmpty(this.binding.inputField)) {
            showToast(mActivity, getString(R.string.error_enter_email));
            this.binding.inputField.requestFocus();
            canVerify = false;
        } else if (new EmailValidator().isInvalidEmail(this.binding.inputField)) {
            showToast(mActivity, getString(R.string.error_enter_valid_email));
            this.binding.inputField.requestFocus();
            canVerify = false;
        } else if (!isNetworkConnected()) {
            showToast(mActivity,getString(R.string.internet_error));
            canVerify = false;
        } else {
            canVerify = true;
        }

        if (canVerify) {
            // Locals pin the presenter and address as of this submit for the task and observer.
            ForgotPasswordPresenter safePresenter = this.presenter;
            String safeEmail = this.email;
            // The progress dialog goes up before the subscription, so it is already showing when
            // the task starts.
            safePresenter.value.onRetry();
            // The task runs on the io scheduler and its result is delivered on the main thread.
            // onErrorReturn turns any failure into a value from ForgotPasswordErrorHandler, so the
            // observer receives it as a normal item instead of an error.
            Single.fromCallable(new RecoverPasswordTask(safePresenter, safeEmail)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ForgotPasswordErrorHandler.INSTANCE).subscribe(new ForgotPasswordObserver(safePresenter));
        }
    }

}
