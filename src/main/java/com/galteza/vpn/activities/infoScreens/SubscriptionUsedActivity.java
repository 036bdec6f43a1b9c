/*
 * Purchase prompt under a yellow status bar. The price and heading strings come from the
 * "EasyPreferencePref" shared preferences, and the back image and buy button each get their own
 * listener. When a request made under secondState returns RESULT_OK, this screen passes RESULT_OK
 * to its own caller and finishes, so the result reaches both screens.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;

import app.ui.binding.PurchaseBaseBinding;
import app.common.BaseActivity;
import ui.listeners.SubscriptionUsedCloseListener;
import ui.listeners.SubscriptionUsedPurchaseListener;

public class SubscriptionUsedActivity extends BaseActivity {
    public PurchaseBaseBinding binding;
    public Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_subscription_used);
        setStatusBarColor(ContextCompat.getColor(this,R.color.colorYellow));
        this.binding.backImage.setOnClickListener(new SubscriptionUsedCloseListener(this));
        this.binding.buyButton.setOnClickListener(new SubscriptionUsedPurchaseListener(this));

        SharedPreferences preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        preferences.edit();
        // A missing "DISCOUNTED_PRICE" entry reads as an empty string and leaves the price text
        // blank.
        String discountedPrice = preferences.getString("DISCOUNTED_PRICE", "");

        this.binding.discountedPriceText.setText(discountedPrice);
        // Reads the same preferences file again. A missing "SUBSCRIPTION_TEXT" entry likewise
        // gives an empty heading.
        SharedPreferences preferences2 = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        preferences2.edit();
        String subscription_text = preferences2.getString("SUBSCRIPTION_TEXT", "");
        this.binding.headingText.setText(subscription_text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the secondState request closes this screen.
        if (resultCode == RESULT_OK && requestCode == secondState) {
            // The reply carries an empty Intent, so the caller receives RESULT_OK with no extras.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
