/*
 * Shows the failed-purchase screen that PurchaseActivity opens under firstState, and attaches
 * separate listeners to the back icon, the cancel text and the retry button. PurchaseActivity acts
 * only on a RESULT_OK result, whose boolean "keyData" extra chooses between relaunching billing
 * (true) and closing the purchase screen (false).
 */
package com.galteza.vpn.activities.purchases;

import android.app.Activity;
import android.os.Bundle;

import com.galteza.vpn.R;

import app.common.BaseActivity;
import app.ui.binding.RetryBaseBinding;
import app.ui.purchase.PurchaseErrorAcceptListener;
import app.ui.purchase.PurchaseErrorCloseListener;
import app.ui.purchase.PurchaseErrorDeclineListener;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class PurchaseErrorActivity extends BaseActivity {
    public Activity activity = this;
    public RetryBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_purchase_error);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorPurple));
        binding.backImage.setOnClickListener(new PurchaseErrorCloseListener(this));
        binding.cancelText.setOnClickListener(new PurchaseErrorDeclineListener(this));
        binding.retryButton.setOnClickListener(new PurchaseErrorAcceptListener(this));
    }
}
