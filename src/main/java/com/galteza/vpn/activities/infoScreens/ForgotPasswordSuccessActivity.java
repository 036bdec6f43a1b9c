/*
 * Confirmation screen shown after a password-recovery request, under a green status bar. onCreate
 * inflates its layout and hands the back icon and close button to two separate listeners. Each
 * listener receives this activity.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;

import app.ui.binding.ScrollCloseBindingBase;
import app.common.BaseActivity;
import ui.listeners.ForgotPasswordCloseListener;
import ui.listeners.ForgotPasswordDoneListener;

public class ForgotPasswordSuccessActivity extends BaseActivity {
    public ScrollCloseBindingBase binding;
    public Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_forgot_password_success);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorGreen));
        this.binding.backIcon.setOnClickListener(new ForgotPasswordCloseListener(this));
        this.binding.closeButton.setOnClickListener(new ForgotPasswordDoneListener(this));
    }
}
