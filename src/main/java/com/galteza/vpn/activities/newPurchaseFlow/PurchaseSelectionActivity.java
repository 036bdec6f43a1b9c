/*
 * Runs the plan-selection purchase screen on Google Play Billing: onComplete wires the continue
 * and back controls, opens a billing connection with this activity as the purchase listener, and
 * makes two parts of a legal text line clickable. handlePurchaseRequest picks one SkuDetails entry
 * from the stored plan choice and launches Play's sheet, whose outcome arrives in
 * onPurchasesUpdated. OK results go to the presenter, and the verification callbacks log an
 * AppsFlyer event and move on to the success screen or hand the failure to PlanSuccessRunnable.
 * The error screen's result, back presses and onDestroy decide when the screen closes and when the
 * billing connection is released.
 */
package com.galteza.vpn.activities.newPurchaseFlow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.github.loadingview.LoadingView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.purchases.PurchaseErrorActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;

import app.common.BaseActivity;
import app.purchase.PlanBillingListener;
import app.purchase.PlanContinueClickListener;
import app.purchase.PlanHomeCloseClickListener;
import app.purchase.PlanPrivacySpan;
import app.purchase.PlanSuccessRunnable;
import app.purchase.PlanTermsSpan;
import app.ui.binding.PurchaseListBaseBinding;
import app.ui.purchase.PurchasePlanItem;
import app.ui.purchase.PurchasePresenter;
import app.ui.purchase.PurchaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseSelectionActivity extends BaseActivity implements PurchaseView, PurchasesUpdatedListener {

    public PurchaseListBaseBinding binding;
    public PurchasePresenter presenter;
    public ArrayList<PurchasePlanItem> purchaseItems;
    /**
     * launchBillingFlow does nothing while this is null or its code is not 0; no method here
     * assigns it, and onPurchasesUpdated's parameter shadows it.
     */
    public BillingResult billingResult;
    public BillingClient billingClient;
    public Activity hostActivity = this;
    /**
     * Decides whether handlePurchaseRequest launches the flow or only shows a toast with
     * pendingPlan; it is not set within this class.
     */
    public boolean billingSetupSuccessful = false;
    public String pendingPlan = "";
    /**
     * pendingSuccess decides whether verification moves on to the success screen.
     */
    public boolean purchaseVerified = false, pendingSuccess = false;
    /**
     * Indexed by plan, 0 for the default choice and 1 for "P1Y", so it needs index+1 entries
     * before a purchase is launched.
     */
    public List<SkuDetails> skuDetailsList;
    public List<String> skuIds;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(hostActivity, R.layout.activity_purchase_selection);
        presenter = new PurchasePresenter(this);
        presenter.clearState();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));

        // Replaced on every onComplete, so SKU details from an earlier run are dropped.
        skuDetailsList = new ArrayList<>();
        purchaseItems = new ArrayList<>();

        binding.continueButton.setOnClickListener(new PlanContinueClickListener(this));

        binding.backImage.setOnClickListener(new PlanHomeCloseClickListener(this));

        // hostActivity starts as this but is public; the guard throws before a null context
        // reaches the billing client builder.
        if (hostActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // setListener(this) sends every purchase update to onPurchasesUpdated; startConnection
        // returns at once and reports to the listener given this activity.
        billingClient = BillingClient.newBuilder(hostActivity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new PlanBillingListener(this));
        // Span offsets are character positions with the end excluded, so sd_4 must be at least 68
        // characters long or setSpan throws.
        SpannableString ss = new SpannableString(getString(R.string.sd_4));
        PlanTermsSpan span1 = new PlanTermsSpan(this);
        PlanPrivacySpan span2 = new PlanPrivacySpan(this);
        ss.setSpan(span1, 33, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tcppText.setText(ss);
        // Without LinkMovementMethod, touches on the text would not reach the clickable spans.
        binding.tcppText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRetry() {
        // A new non-cancelable loading dialog is built on each call; if any step throws,
        // progressDialog becomes null.
        Dialog dialog = null;
        try {
            dialog = new Dialog(hostActivity);
            dialog.setContentView(R.layout.custom_progress_bar);
            dialog.setCancelable(false);
            LoadingView loadingView = dialog.findViewById(R.id.loadingView);
            loadingView.start();
            dialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            if (dialog.isShowing())
                dialog.dismiss();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        this.progressDialog = dialog;
    }

    @Override
    public void onPurchaseVerified(){
        purchaseVerified = true;
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        // All three reads use the same preference file, and a missing key sends an empty string as
        // the event value.
        SharedPreferences shared2 = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = shared2.edit();
        eventValues.put(AFInAppEventParameterName.PRICE, shared2.getString("AMOUNT", ""));

        SharedPreferences shared3 = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = shared3.edit();
        eventValues.put("af_purchase_currency", shared3.getString("CURRENCY", ""));

        SharedPreferences shared4 = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor4 = shared4.edit();
        eventValues.put("af_payment_info_available", shared4.getString("PURCHASE_PLAN", ""));

        // Sent asynchronously; the listener only logs success or the error code and description.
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
        // With pendingSuccess set, the loading dialog is closed and this screen finishes before
        // the success screen is opened, so no result comes back here.
        if (pendingSuccess) {
            onCancel();
            finish();
            navigateTo(PurchaseSuccessActivity.class);
        }
    }

    @Override
    public void onPurchaseVerifyFailed() {
        // runOnUiThread runs the runnable at once on the UI thread, otherwise posts it there.
        runOnUiThread(new PlanSuccessRunnable(this));
    }

    @Override
    public void onCancel() {
        // Catches every exception, including a null progressDialog after a failed or missing
        // onRetry, so an early or repeated call does not crash.
        try {
            Dialog dialog = this.progressDialog;
            LoadingView loadingView = dialog.findViewById(R.id.loadingView);
            loadingView.stop();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
        // The message is dropped; onActivityResult later reads the error screen's result under
        // firstState.
        startActivityForResult(new Intent(hostActivity, PurchaseErrorActivity.class),
                firstState);
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    /**
     * Retries from the error screen also come through here, and any exception, such as an
     * out-of-range plan index, is caught and printed.
     */
    public final void handlePurchaseRequest() {
        try {
            if (billingSetupSuccessful)
                launchBillingFlow();
            else
                showToast(hostActivity, pendingPlan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void launchBillingFlow() {
        SharedPreferences shared = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // "P1Y" maps to index 1, and every other value, including the default "P1M" when nothing
        // is stored, maps to 0.
        String data = shared.getString("SELECTED_PURCHASE_PLAN", "P1M");
        int planId = 0;
        if (data.equals("P1Y"))
            planId = 1;

        // Returns silently unless a stored result with code 0 exists, so no Play sheet appears.
        if (billingResult != null) {
            if (billingResult.getResponseCode() == 0)
                launchBillingFlow(skuDetailsList, planId);
        }
    }

    private void launchBillingFlow(List<SkuDetails> skuDetailsList, int index) {
        // Throws IndexOutOfBoundsException when the list is shorter than index+1, for example an
        // empty list with planId 0.
        SkuDetails skuDetails = skuDetailsList.get(index);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(
                skuDetails);
        BillingFlowParams billingFlowParams = builder.build();
        billingClient.launchBillingFlow(hostActivity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Code 0 is OK and code 1 is USER_CANCELED; a cancel does nothing, leaving the screen open
        // for another choice, while any other code, or OK with a null list, opens the error
        // screen.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            Bundle params = new Bundle();
            // Logged with no parameters before validation, so it records Play's result rather than
            // a verified purchase.
            FirebaseAnalytics.getInstance(hostActivity).logEvent("purchase_android", params);
            presenter.validatePurchases(purchases);
            presenter.submitPurchaseRequest(hostActivity);
        } else if (billingResult.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            startActivityForResult(new Intent(hostActivity, PurchaseErrorActivity.class),
                    firstState);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the error screen is handled; other results leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == firstState) {
                // A true "keyData" extra retries the purchase, false or absent closes with
                // RESULT_OK, and a RESULT_OK without an Intent throws here.
                if (data.getBooleanExtra("keyData", false))
                    handlePurchaseRequest();
                else {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences shared = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Back finishes only when SCREEN_TYPE is "home"; any other or missing value, read as "",
        // leaves the screen open, and super.onBackPressed is not called in either case.
        String scr = shared.getString("SCREEN_TYPE", "");
        if(scr.equals("home"))
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onComplete built the client; endConnection
        // releases the connection opened there.
        if (billingClient != null)
            billingClient.endConnection();
    }
}
