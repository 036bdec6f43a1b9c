/*
 * Drives the email and password sign-in screen. onComplete wires the buttons and the password
 * field's editor action to listeners. validateInput checks the fields and the network, then runs
 * AuthorizeLoginTask on an I/O thread; showUserInfo saves the account data and starts
 * LoadServersTask the same way. showServers stores the fetched server list and its first entry,
 * then replaces the whole task with HomeActivity. onRetry and onCancel show and tear down a modal
 * loading dialog shared through the loadingDialog field.
 */
package com.galteza.vpn.activities.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.LoginBaseBinding;
import app.common.BaseActivity;
import app.model.ServerListHolder;
import app.storage.EmailValidator;
import app.storage.FirebaseTokenManager;

import com.github.loadingview.LoadingView;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.R;
import com.galteza.vpn.activities.home.HomeActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.i.a.v.login.AuthorizeLoginTask;
import e.i.a.v.login.ForgotPasswordClickListener;
import e.i.a.v.login.LoadServersObserver;
import e.i.a.v.login.LoadServersTask;
import e.i.a.v.login.LoginAuthorizeObserver;
import e.i.a.v.login.LoginClickListener;
import e.i.a.v.login.LoginCloseClickListener;
import e.i.a.v.login.LoginEditorActionListener;
import e.i.a.v.login.ErrorToFalseFunction;
import e.i.a.v.login.LoginPresenter;
import e.i.a.v.login.LoginSignUpClickListener;
import e.i.a.v.login.LoginView;
import e.i.a.v.login.ErrorToZeroFunction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginView {
    public Activity activity = LoginActivity.this;
    public LoginBaseBinding binding;
    public List<VPNUServer> servers;
    public LoginPresenter presenter;
    /**
     * Filled by validateInput and read later by showUserInfo, so they hold whatever was entered
     * when login was last attempted.
     */
    public String email = "", password = "";
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        // The presenter takes this activity as its view; it is built after the binding because the
        // setup reached through presenter.value touches binding views.
        presenter = new LoginPresenter(this);
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        // The token manager is initialized only while it holds no token, so returning to this
        // screen doesn't set it up again.
        if (FirebaseTokenManager.instance.getFirebaseToken().equals("")) {

            FirebaseTokenManager.instance.initialize(activity);
        }
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.loginButton.setOnClickListener(new LoginClickListener(this));
        binding.forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        binding.backImage.setOnClickListener(new LoginCloseClickListener(this));
        binding.registerText.setOnClickListener(new LoginSignUpClickListener(this));
        binding.passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        new ArrayList<>();
    }
    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast and
     * focusing the failing field; for example, an empty email never reaches the password checks.
     * Login starts only when every check and the network test pass.
     */
    public final void validateInput() {
        email = binding.emailField.getText().toString();
        password = binding.passwordField.getText().toString();
        boolean run = false;
        if (new EmailValidator().isEmpty(binding.emailField)) {
            showToast(activity, getString(R.string.error_enter_email));
            binding.emailField.requestFocus();
        } else if (new EmailValidator().isInvalidEmail(binding.emailField)) {
            showToast(activity, getString(R.string.error_enter_valid_email));
            binding.emailField.requestFocus();
        } else if (new EmailValidator().isEmpty(binding.passwordField)) {
            showToast(activity, getString(R.string.error_enter_password));
            binding.passwordField.requestFocus();
        } else if (new EmailValidator().isInvalidPassword(binding.passwordField)) {
            showToast(activity, getString(R.string.error_enter_valid_password));
            binding.passwordField.requestFocus();
        } else if (!isNetworkConnected()) {
            showToast(activity, getString(R.string.internet_error));
        } else {
            run = true;
        }

        if (run) {
            // A loading state is requested through presenter.value before the request starts, so
            // it is visible while the background call runs.
            presenter.value.onRetry();
            AuthorizeLoginTask authorizeLoginTask = new AuthorizeLoginTask(presenter, email, password);
            // The task runs on an I/O thread and its result arrives on the main thread;
            // onErrorReturn turns any thrown error into the value from ErrorToFalseFunction, so
            // LoginAuthorizeObserver gets an ordinary item instead of an error.
            Single.fromCallable(authorizeLoginTask).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ErrorToFalseFunction.instance).subscribe(new LoginAuthorizeObserver(presenter));
        }
    }

    @Override
    public void onRetry() {
        // A new non-cancelable dialog is built on every call, so the back button can't dismiss it;
        // if building or showing fails, the field is set to null.
        try {
            loadingDialog = new Dialog(activity);
            loadingDialog.setContentView(R.layout.custom_progress_bar);
            loadingDialog.setCancelable(false);
            LoadingView loadingView = loadingDialog.findViewById(R.id.loadingView);
            loadingView.start();
            // The transparent window background leaves only the loading view visible.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog = null;
        }
    }

    @Override
    public void onCancel() {
        // Stops the animation before dismissing; any failure, such as an unset dialog, is printed
        // and ignored.
        try {
            LoadingView loadingView = loadingDialog.findViewById(R.id.loadingView);
            loadingView.stop();
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showServers(List<VPNUServer> list) {
        // Gson is set to write nulls and NaN or infinite floats, which it would otherwise omit or
        // reject, so the stored JSON keeps every server field.
        servers = list;
        ServerListHolder serverListHolder = new ServerListHolder(list);
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.serializeSpecialFloatingPointValues();
        jsonBuilder.serializeNulls();
        Gson mapper = jsonBuilder.create();
        String serverListJson = mapper.toJson(serverListHolder);
        preferences.editor.putString("SERVER_LIST", serverListJson);
        // The first server in the list becomes the stored default name and description.
        preferences.editor.putString("SERVER_NAME", list.get(0).getName());
        preferences.editor.putString("SERVER_DESC", list.get(0).getDescription());
        // commit writes synchronously, so the values are saved before the home screen opens.
        preferences.editor.commit();

        // finishAffinity closes this and every activity below it in the task, so pressing back on
        // the home screen does not return to login.
        finishAffinity();
        navigateTo(HomeActivity.class);
    }


    @Override
    public void showUserInfo(KSAccountUserInfo data) {
        // The account info and entered credentials are committed before the server load starts, so
        // they stay saved even if that load fails.
        preferences.editor.putString("keyData", new Gson().toJson(data));
        preferences.editor.putString("EMAIL", email);
        preferences.editor.putString("PASSWORD", password);
        preferences.editor.putBoolean("IS_LOGGED_IN", true);
        preferences.editor.commit();
        LoadServersTask loadServersTask = new LoadServersTask(presenter);
        // Uses the same threading as the login call; errors are replaced by the value from
        // ErrorToZeroFunction before they reach LoadServersObserver.
        Single.fromCallable(loadServersTask).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ErrorToZeroFunction.instance).subscribe(new LoadServersObserver(presenter));
    }

    @Override
    public void onError(String message) {
        showToast(activity, message);

    }
}
