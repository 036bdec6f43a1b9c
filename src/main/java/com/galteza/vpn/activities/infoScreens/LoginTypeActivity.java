/*
 * Shows a screen for choosing how to log in. It inflates activity_login_type through data binding
 * and tints the status bar green. Each of the phone, email and social buttons is then handed its
 * own listener built around this activity, so what each button does is decided by those listener
 * classes.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;

import app.vpn.core.base.BaseActivity;
import app.vpn.core.databinding.LoginTypeBinding;
import app.vpn.core.screens.info.EmailLoginListener;
import app.vpn.core.screens.info.PhoneLoginListener;
import app.vpn.core.screens.info.SocialLoginListener;

public class LoginTypeActivity extends BaseActivity {
    public Activity activity = this;
    public LoginTypeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be created before the listeners are wired, because its button fields
        // exist only after the layout is inflated.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login_type);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorGreen));

        binding.phoneButton.setOnClickListener(new PhoneLoginListener(LoginTypeActivity.this));
        binding.emailButton.setOnClickListener(new EmailLoginListener(LoginTypeActivity.this));
        binding.socialButton.setOnClickListener(new SocialLoginListener(LoginTypeActivity.this));
    }
}
