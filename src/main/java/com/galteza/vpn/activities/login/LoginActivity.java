package com.galteza.vpn.activities.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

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

import e.f.c.k_2;
import e.f.c.l_2;

import e.i.a.v.login.AuthorizeLoginTask;
import e.i.a.v.login.ForgotPasswordClickListener;
import e.i.a.v.login.LoadServersObserver;
import e.i.a.v.login.LoadServersTask;
import e.i.a.v.login.LoginAuthorizeObserver;
import e.i.a.v.login.LoginClickListener;
import e.i.a.v.login.LoginCloseClickListener;
import e.i.a.v.login.LoginEditorActionListener;
import e.vpn.app.screens.login.LoginErrorFunction;
import e.i.a.v.login.LoginPresenter;
import e.i.a.v.login.LoginSignUpClickListener;
import e.i.a.v.login.LoginView;
import e.vpn.app.screens.login.ServersErrorFunction;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginView {
    public Activity activity = LoginActivity.this;
    public LoginBaseBinding binding;
    public List<VPNUServer> listy;
    public LoginPresenter presenter;
    public String email = "", password_value = "";
    public Dialog d;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = i.k.d.a(activity, R.layout.activity_login);
        presenter = new LoginPresenter(this);
        presenter.view.onComplete();
    }

    @Override
    public void onComplete() {
        if (FirebaseTokenManager.INSTANCE.getFirebaseToken().equals("")) {

            FirebaseTokenManager.INSTANCE.initialize(activity);
        }
        setStatusBarColor(i.h.c.a.b(this, R.color.colorDarkBlue));
        binding.loginButton.setOnClickListener(new LoginClickListener(this));
        binding.forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        binding.backImage.setOnClickListener(new LoginCloseClickListener(this));
        binding.registerText.setOnClickListener(new LoginSignUpClickListener(this));
        binding.passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        new ArrayList<>();
    }
    public final void validateInput() {
        email = binding.emailField.getText().toString();
        password_value = binding.passwordField.getText().toString();
        boolean run = false;
        if (new EmailValidator().isEmpty(binding.emailField)) {
            showToast(activity, getString(R.string.error_enter_email));
            binding.emailField.requestFocus();
        } else if (new EmailValidator().isValidEmail(binding.emailField)) {
            showToast(activity, getString(R.string.error_enter_valid_email));
            binding.emailField.requestFocus();
        } else if (new EmailValidator().isEmpty(binding.passwordField)) {
            showToast(activity, getString(R.string.error_enter_password));
            binding.passwordField.requestFocus();
        } else if (new EmailValidator().isValidPassword(binding.passwordField)) {
            showToast(activity, getString(R.string.error_enter_valid_password));
            binding.passwordField.requestFocus();
        } else if (!isNetworkConnected()) {
            showToast(activity, getString(R.string.internet_error));
        } else {
            run = true;
        }

        if (run) {
            presenter.view.onRetry();
            AuthorizeLoginTask authorizeLoginTask = new AuthorizeLoginTask(presenter, email, password_value);
            new k.a.k.e.b.a<>(authorizeLoginTask).b().f(k.a.l.a.b).a(k.a.g.a.a.a()).b(LoginErrorFunction.INSTANCE).d(new LoginAuthorizeObserver(presenter));
        }
    }

    @Override
    public void onRetry() {
        try {
            d = new Dialog(activity);
            d.setContentView(R.layout.custom_progress_bar);
            d.setCancelable(false);
            LoadingView loadingView = d.findViewById(R.id.loadingView);
            loadingView.g();
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if ((d != null) && d.isShowing()) {
                d.dismiss();
            }
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
            d = null;
        }
    }

    @Override
    public void onCancel() {
        try {
            LoadingView loadingView = d.findViewById(R.id.loadingView);
            loadingView.h();
            d.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showServers(List<VPNUServer> list) {
        listy = list;
        ServerListHolder serverListHolder = new ServerListHolder(list);
        l_2 jsonBuilder = new l_2();
        jsonBuilder.l = true;
        jsonBuilder.g = true;
        k_2 mapper = jsonBuilder.a();
        String serverListJson = mapper.f(serverListHolder);
        preferences.editor.putString("SERVER_LIST", serverListJson);
        preferences.editor.putString("SERVER_NAME", list.get(0).getName());
        preferences.editor.putString("SERVER_DESC", list.get(0).getDescription());
        preferences.editor.commit();

        finishAffinity();
        navigateTo(HomeActivity.class);
    }


    @Override
    public void showUserInfo(KSAccountUserInfo data) {
        preferences.editor.putString("keyData", new k_2().f(data));
        preferences.editor.putString("EMAIL", email);
        preferences.editor.putString("PASSWORD", password_value);
        preferences.editor.putBoolean("IS_LOGGED_IN", true);
        preferences.editor.commit();
        LoadServersTask loadServersTask = new LoadServersTask(presenter);
        new k.a.k.e.b.a<>(loadServersTask).b().f(k.a.l.a.b).a(k.a.g.a.a.a()).b(ServersErrorFunction.INSTANCE).d(new LoadServersObserver(presenter));
    }

    @Override
    public void onError2(String message) {
        showToast(activity, message);

    }
}
