/*
 * Runs a subscription purchase screen on Google Play Billing: onComplete wires the close, continue
 * and select-plan controls and opens a billing connection with this activity as the purchase
 * listener. A purchase starts in handlePurchaseRequest, which picks one SkuDetails entry from the
 * stored plan choice, and Play reports the outcome to onPurchasesUpdated. OK results go to the
 * presenter, and the PurchaseView callbacks handle verification by logging an AppsFlyer event and
 * opening the success screen. Other results open the error screen. onActivityResult ties the
 * error, success and plan-selection screens back into the flow through public flags and lists that
 * the helper listeners also receive via this.
 */
package com.galteza.vpn.activities.newPurchaseFlow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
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
import app.purchase.DashboardBillingListener;
import app.purchase.DashboardCloseClickListener;
import app.purchase.DashboardContinueClickListener;
import app.purchase.DashboardSelectPlanClickListener;
import app.purchase.DashboardSuccessRunnable;
import app.ui.binding.OfferBaseBinding;
import app.ui.purchase.PurchasePlanItem;
import app.ui.purchase.PurchasePresenter;
import app.ui.purchase.PurchaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseDashboardActivity extends BaseActivity implements PurchaseView, PurchasesUpdatedListener {

    public OfferBaseBinding binding;
    public PurchasePresenter presenter;
    /**
     * Created empty in onComplete and passed whole to the selection screen under the "keyData"
     * extra when a cancelled purchase reopens it.
     */
    public ArrayList<PurchasePlanItem> purchaseItems;
    /**
     * launchBillingFlow does nothing while this is null or its code is not 0; nothing in this
     * class assigns it, and onPurchasesUpdated's parameter of the same name shadows it.
     */
    public BillingResult billingResult;
    public BillingClient billingClient;
    public Activity hostActivity = this;
    /**
     * Decides whether handlePurchaseRequest launches the flow or only shows a toast with
     * pendingPlan; it starts false and is not set within this class.
     */
    public boolean billingSetupSuccessful = false;
    public String pendingPlan = "";
    /**
     * awaitingSelection makes a user cancel reopen the selection screen, and it is cleared before
     * doing so, so one cancel causes one reopen.
     */
    public boolean purchaseVerified = false, pendingSuccess = false, awaitingSelection = false;
    /**
     * Indexed by plan, 0 for the default choice and 1 for "P1Y", so it must hold index+1 entries
     * before a purchase is launched.
     */
    public List<SkuDetails> skuDetailsList;
    public List<String> skuIds;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(hostActivity, R.layout.activity_purchase_dashboard);
        presenter = new PurchasePresenter(this);
        presenter.clearState();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));

        // Both lists are replaced on every onComplete, dropping items and SKU details from an
        // earlier run.
        skuDetailsList = new ArrayList<>();
        purchaseItems = new ArrayList<>();


        binding.closeButton.setOnClickListener(new DashboardCloseClickListener(this));

        binding.continueButton.setOnClickListener(new DashboardContinueClickListener(this));

        binding.selectPlanText.setPaintFlags(binding.selectPlanText.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);

        binding.selectPlanText.setOnClickListener(new DashboardSelectPlanClickListener(this));

        // hostActivity starts as this but is a public field; the guard throws before a null
        // context reaches the billing client builder.
        if (hostActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // setListener(this) routes every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(hostActivity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // startConnection returns at once, and its outcome goes to the listener object, which is
        // given this activity.
        billingClient.startConnection(new DashboardBillingListener(this));
    }

    @Override
    public void onRetry() {
        // Builds a new non-cancelable loading dialog on each call; if any step throws,
        // progressDialog becomes null instead of a half-built dialog.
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
    public void onPurchaseVerified() {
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

        // The send is asynchronous, and its listener only logs the outcome without affecting the
        // purchase flow.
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
        // Only with pendingSuccess set does verification close the loading dialog and open the
        // success screen, whose RESULT_OK return finishes this activity in onActivityResult.
        if (pendingSuccess) {
            onCancel();
            startActivityForResult(new Intent(hostActivity, PurchaseSuccessActivity.class),
                    secondState);
        }
    }

    @Override
    public void onPurchaseVerifyFailed() {
        // runOnUiThread runs the runnable at once if already on the UI thread, otherwise posts it
        // there.
        runOnUiThread(new DashboardSuccessRunnable(this));
    }

    @Override
    public void onCancel() {
        // Any exception, including a null progressDialog when onRetry failed or never ran, is
        // caught and printed, so an early or repeated call does not crash.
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
        // The message is not passed on; the error screen's result decides in onActivityResult
        // whether to retry or finish.
        startActivityForResult(new Intent(hostActivity, PurchaseErrorActivity.class),
                firstState);
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    /**
     * Every purchase attempt passes through here, including retries from the error and selection
     * screens, so an exception such as an out-of-range plan index is caught and printed.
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
        // "P1Y" gives index 1, and any other value, including the default "P1M" when nothing is
        // stored, gives 0.
        String data = shared.getString("SELECTED_PURCHASE_PLAN", "P1M");
        int planId = 0;
        if (data.equals("P1Y"))
            planId = 1;

        // Without a stored result of code 0 the call returns silently and no purchase sheet
        // appears.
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
        // Code 0 is BillingResponseCode.OK; OK with a null purchase list fails this test and also
        // the code-1 test, so it ends in the error branch.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            Bundle params = new Bundle();
            // The event carries no parameters and is logged before validation, so it records
            // Play's result, not a verified purchase.
            FirebaseAnalytics.getInstance(hostActivity).logEvent("purchase_android", params);
            presenter.validatePurchases(purchases);
            presenter.submitPurchaseRequest(hostActivity);
        } else if (billingResult.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            if (awaitingSelection) {
                // Code 1 is USER_CANCELED; awaitingSelection turns true in this class only after
                // the selection screen returns OK.
                awaitingSelection = false;
                startActivityForResult(new Intent(hostActivity, PurchaseSelectionActivity.class)
                        .putExtra("keyData", purchaseItems), thirdState);
            }
        } else {
            // Handle any other error codes.
            startActivityForResult(new Intent(hostActivity, PurchaseErrorActivity.class),
                    firstState);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results from any child screen are ignored, leaving this activity open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == secondState) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else if (requestCode == firstState) {
                // true in the error screen's "keyData" extra relaunches the purchase, false or
                // absent closes this screen with RESULT_OK, and a RESULT_OK without an Intent
                // throws here.
                if (data.getBooleanExtra("keyData", false))
                    handlePurchaseRequest();
                else {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            } else if (requestCode == thirdState) {
                // Set before relaunching, so that cancelling the new Play sheet reopens selection
                // in onPurchasesUpdated.
                awaitingSelection = true;
                handlePurchaseRequest();
            }
        }
    }
}
