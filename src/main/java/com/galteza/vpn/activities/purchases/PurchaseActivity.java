/*
 * Drives the paid-plan purchase screen through Play Billing. onCreate builds a PurchasePresenter
 * and calls clearState; the onComplete callback then wires the buttons and opens a BillingClient
 * connection with this activity as the purchase listener. Purchase results arrive in
 * onPurchasesUpdated, which logs an analytics event and passes successful purchases to the
 * presenter, and the presenter reports back through onPurchaseVerified, onPurchaseVerifyFailed and
 * onError. The error and success screens are started for a result, and onActivityResult decides
 * whether to retry the billing flow or finish this screen with RESULT_OK. launchPurchaseFlow reads
 * the shared billingReady, billingMessage, billingResult, plans and skuDetailsList fields.
 */
package com.galteza.vpn.activities.purchases;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.github.loadingview.LoadingView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;

import app.common.BaseActivity;
import app.ui.binding.PurchaseBindingBase;
import app.ui.purchase.PurchaseBillingListener;
import app.ui.purchase.PurchaseCloseListener;
import app.ui.purchase.PurchaseCompleteRunnable;
import app.ui.purchase.PurchasePlanItem;
import app.ui.purchase.PurchasePresenter;
import app.ui.purchase.PurchaseRetryListener;
import app.ui.purchase.PurchaseView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseActivity extends BaseActivity implements PurchaseView, PurchasesUpdatedListener {
    public Activity activity = this;
    public PurchaseBindingBase binding;
    public Dialog connectingDialog;
    public PurchasePresenter presenter;
    public BillingClient billingClient;
    public List<String> skuIds;
    public BillingResult billingResult;
    public List<SkuDetails> skuDetailsList;
    public ArrayList<PurchasePlanItem> plans;
    /**
     * Starts false, so until it is set true, launchPurchaseFlow only shows billingMessage as a
     * toast.
     */
    public boolean billingReady = false;
    public String billingMessage = "";
    /**
     * Guards the error screen in onPurchasesUpdated so that it opens at most once per activity
     * instance.
     */
    public boolean canShowError = true;
    public boolean isVerified = false;
    public boolean showSuccessScreen = false;

    /**
     * Opens the Play purchase sheet for the selected plan. plans and skuDetailsList are matched by
     * index, so they must hold the same items in the same order.
     */
    public final void launchPurchaseFlow() {
        if (billingReady) {
            int position = 0;
            boolean selected = false;
            // If several plans are marked selected, the last one wins. For example, with only the
            // second plan selected, position is 1, and skuDetailsList.get(1) is bought.
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).selected) {
                    selected = true;
                    position = i;
                }
            }

            // With no plan selected, nothing happens and nothing is shown to the user.
            if (selected) {
                // Response code 0 is BillingResponseCode.OK; any other stored result skips the
                // launch without any message.
                if (billingResult.getResponseCode() == 0) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(skuDetailsList.get(position));
                    BillingFlowParams params = builder.build();
                    billingClient.launchBillingFlow(activity, params);
                }
            }
        } else {
            showToast(activity, billingMessage);
        }
    }

    /**
     * Shows a non-cancelable progress dialog with a transparent window and keeps it in
     * connectingDialog for onCancel. If building it throws, the field is set to null.
     */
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
        // If connectingDialog is null, the call below throws, and the catch only prints the
        // exception; the spinner is stopped before the dialog is dismissed.
        Dialog dialog = connectingDialog;
        try {
            ((LoadingView) dialog.findViewById(R.id.loadingView)).stop();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorString) {
        Intent intent = new Intent(activity, PurchaseErrorActivity.class);
        // The result comes back in onActivityResult under firstState, where the "keyData" extra
        // decides between retrying and finishing.
        startActivityForResult(intent, firstState);
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onPurchaseVerified() {
        isVerified = true;
        HashMap<String, Object> eventValues = new HashMap<>();

        // The price, currency and plan for the attribution event are read from the
        // "EasyPreferencePref" store; any missing key is sent as an empty string.
        SharedPreferences sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String amount = sharedPreferences.getString("AMOUNT", "");
        eventValues.put("af_price", amount);

        sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String currency = sharedPreferences.getString("CURRENCY", "");
        eventValues.put("af_purchase_currency", currency);

        sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String value = sharedPreferences.getString("PURCHASE_PLAN", "");
        eventValues.put("af_payment_info_available", value);

        // The event is sent asynchronously, and its listener only logs the outcome, so a failed
        // send does not change the purchase flow.
        AppsFlyerLib.getInstance().logEvent(this, "purchase_android", eventValues,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(tag, "Event sent successfully");
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        Log.d(tag, "Event failed to be sent:\n" +
                                "Error code: " + errorCode + "\n"
                                + "Error description: " + errorDesc);
                    }
                });
        // showSuccessScreen starts false, so the progress dialog is dismissed and the success
        // screen opened only after it has been set true.
        if (showSuccessScreen) {
            onCancel();
            Intent intent = new Intent(activity, PurchaseSuccessActivity.class);
            startActivityForResult(intent, secondState);
        }
    }

    @Override
    public void onPurchaseVerifyFailed() {
        // Posted to the UI thread so the runnable's work runs on the main thread whatever thread
        // made this callback.
        runOnUiThread(new PurchaseCompleteRunnable(this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // An OK response that comes with a null purchase list falls through to the error branch.
        // validatePurchases runs before submitPurchaseRequest.
        if (result.getResponseCode() == 0 && purchases != null) {
            Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("purchase_android", params);
            presenter.validatePurchases(purchases);
            presenter.submitPurchaseRequest(activity);
        } else if (canShowError) {
            canShowError = false;
            Intent intent = new Intent(activity, PurchaseErrorActivity.class);
            startActivityForResult(intent, firstState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a canceled child screen leaves the user on this
        // purchase screen.
        if (resultCode == Activity.RESULT_OK) {
            // Returning from the success screen finishes this one with RESULT_OK for its own
            // caller.
            if (requestCode == secondState) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (requestCode == firstState) {
                // true from the error screen means retry, which relaunches the billing flow with
                // the same selection; false closes this screen with RESULT_OK.
                boolean success = data.getBooleanExtra("keyData", false);
                if (success) {
                    launchPurchaseFlow();
                } else {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_purchase);
        presenter = new PurchasePresenter(this);
        presenter.clearState();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        skuDetailsList = new ArrayList<>();
        plans = new ArrayList<>();


        binding.backIcon.setOnClickListener(new PurchaseCloseListener(this));
        binding.buyButton.setOnClickListener(new PurchaseRetryListener(this));
        // The listener is attached before build so that purchase updates are routed to
        // onPurchasesUpdated. startConnection is asynchronous, and PurchaseBillingListener
        // receives the setup result.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new PurchaseBillingListener(this));
    }

}
