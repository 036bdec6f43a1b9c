/*
 * Shows the purchase-success screen that PurchaseActivity starts under secondState, with separate
 * listeners for the back icon and the continue button.
 */
package com.galteza.vpn.activities.purchases;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.home.HomeActivity;

import app.common.BaseActivity;
import app.ui.binding.ButtonBaseBinding;
import app.ui.purchase.SuccessHomeListener;
import app.ui.purchase.SuccessCloseListener;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class PurchaseSuccessActivity extends BaseActivity {
    public Activity activity = this;
    public ButtonBaseBinding binding;

    /**
     * Replaces the default back handling entirely. The stored "SCREEN_TYPE" value picks where the
     * user lands.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String screenType = sharedPreferences.getString("SCREEN_TYPE", "");
        // "home" just closes this screen. Any other value, including a missing key that reads as
        // "", clears the task's whole activity stack with finishAffinity and then opens
        // HomeActivity as the new start.
        if (screenType.equals("home")) {
            finish();
        } else {
            finishAffinity();
            navigateTo(HomeActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_purchase_success);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorGreen));
        binding.ivBack.setOnClickListener(new SuccessCloseListener(this));
        binding.btnContinue.setOnClickListener(new SuccessHomeListener(this));
    }
}
