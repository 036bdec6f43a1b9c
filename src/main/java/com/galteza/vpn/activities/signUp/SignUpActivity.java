/*
 * Runs the sign-up screen: it validates the form, sends a GraphQL sign-up query through the Apollo
 * client from ApiClient, and on success saves account data, loads the server list and opens
 * PurchaseSelectionActivity. SignUpPresenter sits between the asynchronous callbacks and this
 * class, which implements SignUpView. Subscribers and tasks are handed the presenter, while the
 * view methods here show or dismiss the loading dialog, show errors, or save results in
 * preferences. The success path is split across callbacks: showUserInfo saves the account and
 * starts a background server load routed to ServersCallback, and showServers saves that list and
 * moves on. On creation, four document-link queries are also sent.
 */
package com.galteza.vpn.activities.signUp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.internal.Utils;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.github.loadingview.LoadingView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

import app.graphql.AgeCertificationQuery;
import app.graphql.DataUsageRegulationQuery;
import app.graphql.EndUserAgreementQuery;
import app.graphql.PrivacyPolicyQuery;
import app.graphql.SignUpQuery;
import app.ui.binding.SignUpBaseBinding;
import app.common.BaseActivity;
import app.model.ServerListHolder;
import app.network.ApiClient;
import app.signup.AgreementSubscriber;
import app.signup.AgreeClickListener;
import app.signup.CloseClickListener;
import app.signup.DataUsageClickListener;
import app.signup.AgeCertificationSubscriber;
import app.signup.DismissLoadingRunnable;
import app.signup.EndUserClickListener;
import app.signup.DataUsageRegulationSubscriber;
import app.signup.ImeSubmitListener;
import app.signup.LoadServersTask;
import app.signup.LoginSubscriber;
import app.signup.OpenLoginClickListener;
import app.signup.PrivacyClickListener;
import app.signup.PrivacySubscriber;
import app.signup.ServersCallback;
import app.signup.ShowMessageRunnable;
import app.signup.SignUpPresenter;
import app.signup.SignUpView;
import app.signup.SubmitClickListener;
import app.signup.ZeroOnErrorFunction;
import app.storage.EmailValidator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SignUpActivity extends BaseActivity implements SignUpView {
    public SignUpBaseBinding binding;
    public SignUpPresenter presenter;
    public Activity activity = this;
    /**
     * Filled by attemptSignUp from the form and read later by showUserInfo, so they hold the
     * values of the last submitted attempt.
     */
    public String email = "", password = "", confirmPassword;
    /**
     * Set by onRetry to the dialog it shows, or to null if building that dialog failed.
     */
    public Dialog progressDialog;
    public List<VPNUServer> serverList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_sign_up);

        // Setup continues in onComplete, reached here through the presenter's value rather than
        // called directly.
        presenter = new SignUpPresenter(this);
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));

        binding.signUpButton.setOnClickListener(new SubmitClickListener(this));
        binding.backButton.setOnClickListener(new CloseClickListener(this));
        binding.signInText.setOnClickListener(new OpenLoginClickListener(this));
        // Data binding leaves a view field null when the current layout variant lacks that view,
        // so these four links are wired only when present.
        if (binding.privacyPolicyText != null) {
            binding.privacyPolicyText.setOnClickListener(new PrivacyClickListener(this));
        }
        if (binding.ageCertificationText != null) {
            binding.ageCertificationText.setOnClickListener(new AgreeClickListener(this));
        }
        if (binding.endUserAgreementText != null) {
            binding.endUserAgreementText.setOnClickListener(new EndUserClickListener(this));
        }
        if (binding.dataUsageText != null) {
            binding.dataUsageText.setOnClickListener(new DataUsageClickListener(this));
        }
        binding.repeatPasswordInput.setOnEditorActionListener(new ImeSubmitListener(this));

        // Load the document links shown on this screen.
        String privacyDocument = PrivacyPolicyQuery.QUERY_DOCUMENT;
        // The four link queries are enqueued independently and may answer in any order; each
        // result is handled by a subscriber that holds the presenter rather than this activity.
        PrivacyPolicyQuery privacyQuery = new PrivacyPolicyQuery();
        ApolloQueryCall<PrivacyPolicyQuery.PrivacyPolicyData> privacyCall = ApiClient.getInstance().getApolloClient(activity).query(privacyQuery);
        privacyCall.enqueue(new PrivacySubscriber(presenter));

        String endUserDocument = EndUserAgreementQuery.QUERY_DOCUMENT;
        EndUserAgreementQuery endUserQuery = new EndUserAgreementQuery();
        ApolloQueryCall<EndUserAgreementQuery.EndUserAgreementData> endUserCall = ApiClient.getInstance().getApolloClient(activity).query(endUserQuery);
        endUserCall.enqueue(new AgreementSubscriber(presenter));

        String dataUsageDocument = DataUsageRegulationQuery.QUERY_DOCUMENT;
        DataUsageRegulationQuery dataUsageQuery = new DataUsageRegulationQuery();
        ApolloQueryCall<DataUsageRegulationQuery.DataUsageRegulationData> dataUsageCall = ApiClient.getInstance().getApolloClient(activity).query(dataUsageQuery);
        dataUsageCall.enqueue(new DataUsageRegulationSubscriber(presenter));

        String ageCertificationDocument = AgeCertificationQuery.QUERY_DOCUMENT;
        AgeCertificationQuery ageCertificationQuery = new AgeCertificationQuery();
        ApolloQueryCall<AgeCertificationQuery.AgeCertificationData> ageCertificationCall = ApiClient.getInstance().getApolloClient(activity).query(ageCertificationQuery);
        ageCertificationCall.enqueue(new AgeCertificationSubscriber(presenter));

    }

    @Override
    public void showServers(List<VPNUServer> list) {
        // Keeps the list in memory and also saves it as JSON under SERVER_LIST.
        // serializeSpecialFloatingPointValues lets Gson write NaN or infinite numbers instead of
        // throwing, and serializeNulls keeps null fields in the output.
        serverList = list;
        ServerListHolder obj = new ServerListHolder(list);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeSpecialFloatingPointValues();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(obj);
        preferences.editor.putString("SERVER_LIST", json);
        // commit writes synchronously before returning, so the list is saved before the next
        // screen opens.
        preferences.editor.commit();
        // finish only schedules the activity to close, so the lines after it still run:
        // SCREEN_TYPE is set to signUp and the purchase screen is opened.
        finish();
        preferences.editor.putString("SCREEN_TYPE", "signUp");
        preferences.editor.commit();
        navigateTo(PurchaseSelectionActivity.class);
    }

    @Override
    public void showUserInfo(KSAccountUserInfo info) {
        // Saves the account info as JSON, the credentials and both login flags in one commit,
        // before the server load starts.
        Gson gson = new Gson();
        preferences.editor.putString("keyData", gson.toJson(info));
        preferences.editor.putString("EMAIL", email);
        preferences.editor.putString("PASSWORD", password);
        preferences.editor.putBoolean("IS_USER_DETAILS_UPDATED", true);
        preferences.editor.putBoolean("IS_LOGGED_IN", true);
        preferences.editor.commit();
        LoadServersTask loadServersTask = new LoadServersTask(presenter);
        // The server load runs on an io thread and is observed on the main thread; onErrorReturn
        // turns a failure into the item ZeroOnErrorFunction supplies, so ServersCallback receives
        // an item rather than an error.
        Single.fromCallable(loadServersTask).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ZeroOnErrorFunction.INSTANCE).subscribe(new ServersCallback(presenter));
        // The same signup_android event goes to AppsFlyer with an empty value map and to Firebase
        // Analytics with an empty bundle; the AppsFlyer outcome is only logged, and neither call
        // affects the sign-up flow.
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(this, "signup_android", eventValue, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d(tag, "Event sent successfully");
            }
            @Override
            public void onError(int i, String s) {
                Log.d(tag, "Event failed to be sent:\n" +
                        "Error code: " + i + "\n"
                        + "Error description: " + s);
            }
        });
        Bundle params = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("signup_android", params);

    }

    /**
     * Reads the three fields, then runs the checks in a fixed order and stops at the first that
     * fails, showing its message: email empty, email invalid, password empty, password invalid,
     * repeat empty, passwords differ, terms unchecked, no network. For example, an empty email
     * with mismatched passwords shows only the email message. Field errors move focus to that
     * field, while the terms and network errors leave focus where it is.
     */
    public final void attemptSignUp() {

        email = binding.emailInput.getText().toString();
        password = binding.passwordInput.getText().toString();
        confirmPassword = binding.repeatPasswordInput.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (new EmailValidator().isEmpty(binding.emailInput)) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            showToast(activity, getString(R.string.error_enter_email));
            cancel = true;
            focusView = binding.emailInput;
            focusView.requestFocus();
        } else if (new EmailValidator().isInvalidEmail(binding.emailInput)) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            showToast(activity, getString(R.string.error_enter_valid_email));
            cancel = true;
            focusView = binding.emailInput;
            focusView.requestFocus();
        } else if (new EmailValidator().isEmpty(binding.passwordInput)) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            showToast(activity, getString(R.string.error_enter_password));
            cancel = true;
            focusView = binding.passwordInput;
            focusView.requestFocus();
        } else if (new EmailValidator().isInvalidPassword(binding.passwordInput)) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            showToast(activity, getString(R.string.error_enter_valid_password));
            cancel = true;
            focusView = binding.passwordInput;
            focusView.requestFocus();
        } else if (new EmailValidator().isEmpty(binding.repeatPasswordInput)) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            showToast(activity, getString(R.string.error_enter_repeat_password));
            cancel = true;
            focusView = binding.repeatPasswordInput;
            focusView.requestFocus();
        } else {
            new EmailValidator();
            if (!password.equals(confirmPassword)) {
                cancel = true;
                focusView = binding.repeatPasswordInput;
                focusView.requestFocus();
                showToast(activity, getString(R.string.error_match_password));
            } else if (!binding.termsCheckBox.isChecked()) {
                cancel = true;
                showToast(activity, getString(R.string.error_terms));
            } else if (!isNetworkConnected()) {
                cancel = true;
                showToast(activity, getString(R.string.internet_error));
            }
        }

        // Only a form that passed every check reaches here. The query carries the marketing
        // opt-in, the device's ANDROID_ID, a locale, and the stored AppsFlyer and advertising ids,
        // which are read with empty-string defaults.
        if (!cancel) {
            String aid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getNetworkCountryIso();
            Log.d("data123", Locale.getDefault().getLanguage() + "-" + countryCodeValue.toUpperCase());
            // Joins the default language and the upper-cased network country with an underscore:
            // language en with network country us gives en_US.
            String locale = Locale.getDefault().getLanguage() + "_" + countryCodeValue.toUpperCase();
            boolean checked = binding.marketingCheckBox.isChecked();
            SharedPreferences appsFlyerPrefs = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
            appsFlyerPrefs.edit();
            String appsFlyerId = appsFlyerPrefs.getString("APS_FLYER_ID", "");
            SharedPreferences marketingPrefs = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
            marketingPrefs.edit();
            String marketingId = marketingPrefs.getString("GOOGLE_ADVERTISING_ID", "");
            // Runs before the request is enqueued; in this class, onRetry is the method that shows
            // the loading dialog.
            presenter.value.onRetry();
            String signUpDocument = SignUpQuery.QUERY_DOCUMENT;
            // checkNotNull throws a NullPointerException with the given message when a value is
            // null, so the query is never built with a null argument.
            Utils.checkNotNull(email, "email == null");
            Utils.checkNotNull(password, "password == null");
            Utils.checkNotNull(aid, "deviceId == null");
            Utils.checkNotNull(locale, "locale == null");
            Utils.checkNotNull(appsFlyerId, "appsFlyerId == null");
            Utils.checkNotNull(marketingId, "marketingId == null");
            SignUpQuery signUpQuery = new SignUpQuery(email, password, checked, aid, false, locale, appsFlyerId, marketingId);
            ApolloQueryCall<SignUpQuery.Data> signUpCall = ApiClient.getInstance().getApolloClient(activity).query(signUpQuery);
            // The response goes to LoginSubscriber along with the email and password; nothing else
            // happens here once the call is enqueued.
            signUpCall.enqueue(new LoginSubscriber(presenter, email, password));
        }
    }

    @Override
    public void onCancel() {
        // runOnUiThread runs at once when already on the main thread and otherwise posts there, so
        // this can be called from a network callback thread.
        runOnUiThread(new DismissLoadingRunnable(this));
    }

    @Override
    public void showError(String msg) {
        // Posted to the main thread for the same reason as onCancel.
        runOnUiThread(new ShowMessageRunnable(this, msg));
    }

    @Override
    public void onError(String message) {
        // Errors reported through the presenter take showError's main-thread message path.
        showError(message);
    }

    @Override
    public void onRetry() {
        // Shows a non-cancelable loading dialog.
        Activity activity = this.activity;
        Dialog myDialog = null;
        try{
            // Builds a new dialog on every call and replaces the previous progressDialog
            // reference.
            myDialog = new Dialog(activity);
            myDialog.setContentView(R.layout.custom_progress_bar);
            myDialog.setCancelable(false);
            final LoadingView loadingView = myDialog.findViewById(R.id.loadingView);
            loadingView.start();
            // The transparent window background leaves only the custom_progress_bar content
            // visible.
            myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if(myDialog.isShowing()) {
                myDialog.dismiss();
            }
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the field ends up null, so code that dismisses the dialog must allow
            // for null.
            myDialog = null;
        }
        progressDialog = myDialog;
    }

    @Override
    public void showPrivacy(String privacy) {
        // Each show* method saves one link under its own LINK_* key and commits at once, so links
        // can arrive independently and in any order.
        preferences.editor.putString("LINK_PRIVACY", privacy);
        preferences.editor.commit();
    }

    @Override
    public void showDataUsage(String usage) {
        preferences.editor.putString("LINK_DATA_USAGE", usage);
        preferences.editor.commit();
    }

    @Override
    public void showAgreement(String agreement) {
        preferences.editor.putString("LINK_END_USER", agreement);
        preferences.editor.commit();
    }

    @Override
    public void showAgeCertification(String ageCertification) {
        preferences.editor.putString("LINK_AGE_CERTIFICATION", ageCertification);
        preferences.editor.commit();
    }
}
