/*
 * Builds the main menu screen. It shows the saved email, plan and time left, lists five entries
 * through MenuAdapter, and wires the close and purchase buttons. It also enqueues three
 * independent Apollo queries for about-us, privacy and terms, whose callbacks receive the
 * presenter; the show methods store each returned link under its own preference key. Plan details
 * come from the ACCOUNT_STATUS JSON and the IS_EXPIRED and IS_USER_VIP flags in
 * "EasyPreferencePref". onLogoutSucceeded wipes two database tables and all preferences before
 * returning to a fresh login screen.
 */
package com.galteza.vpn.activities.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.graphql.AboutUsQuery;
import app.graphql.PrivacyPolicyQuery;
import app.graphql.TermsAndConditionsQuery;
import app.ui.binding.MainScreenBinding;
import app.common.BaseActivity;
import app.menu.MenuAdapter;
import app.model.LabeledValue;
import app.network.ApiClient;
import app.storage.AppDatabaseHelper;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.apollographql.apollo.ApolloQueryCall;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.login.LoginActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.i.a.v.menu.AboutUsSubscriber;
import e.i.a.v.menu.MenuCloseClickListener;
import e.i.a.v.menu.MenuPresenter;
import e.i.a.v.menu.MenuPurchaseClickListener;
import e.i.a.v.menu.MenuView;
import e.i.a.v.menu.PrivacyPolicySubscriber;
import e.i.a.v.menu.TermsAndConditionsSubscriber;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class MenuActivity extends BaseActivity implements MenuView {

    public Activity activity = MenuActivity.this;
    public MainScreenBinding binding;
    public MenuPresenter presenter;
    public KSAccountStatus accountStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_menu);
        presenter = new MenuPresenter(this);
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        // Animates the root view's alpha to fully opaque over one second.
        binding.getRoot().animate().setDuration(1000).alpha(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        SharedPreferences emailPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        emailPreferences.edit();
        // Shows an empty string when no email has been saved.
        binding.emailText.setText(emailPreferences.getString("EMAIL", ""));
        binding.backImage.setOnClickListener(new MenuCloseClickListener(MenuActivity.this));
        binding.actionButton.setOnClickListener(new MenuPurchaseClickListener(MenuActivity.this));
        // MenuAdapter receives the rows in this order; logout comes last and has no subtitle.
        ArrayList<LabeledValue> items = new ArrayList<>();
        items.add(new LabeledValue(getString(R.string.account), getString(R.string.purchases), R.drawable.ic_account));
        items.add(new LabeledValue(getString(R.string.settings), getString(R.string.protocols), R.drawable.ic_settings));
        items.add(new LabeledValue(getString(R.string.info), getString(R.string.about_us), R.drawable.ic_information));
        items.add(new LabeledValue(getString(R.string.support), getString(R.string.faq), R.drawable.ic_support));
        items.add(new LabeledValue(getString(R.string.logout), "", R.drawable.ic_logout));
        MenuAdapter menuAdapter = new MenuAdapter(MenuActivity.this, items);
        binding.itemsList.setAdapter(menuAdapter);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The three queries run at the same time and may finish in any order; each result goes to
        // a different key, so the order doesn't matter.
        AboutUsQuery aboutUsQuery = new AboutUsQuery();
        ApolloQueryCall<AboutUsQuery.AboutUsData> aboutUsCall = ApiClient.getInstance().getClient(activity).query(aboutUsQuery);
        aboutUsCall.enqueue(new AboutUsSubscriber(presenter));
        PrivacyPolicyQuery privacyPolicyQuery = new PrivacyPolicyQuery();
        ApolloQueryCall<PrivacyPolicyQuery.PrivacyPolicyData> privacyPolicyCall = ApiClient.getInstance().getClient(activity).query(privacyPolicyQuery);
        privacyPolicyCall.enqueue(new PrivacyPolicySubscriber(presenter));
        TermsAndConditionsQuery termsQuery = new TermsAndConditionsQuery();
        ApolloQueryCall<TermsAndConditionsQuery.TermsAndConditionsData> termsCall = ApiClient.getInstance().getClient(activity).query(termsQuery);
        termsCall.enqueue(new TermsAndConditionsSubscriber(presenter));
        try {
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.serializeSpecialFloatingPointValues();
            jsonBuilder.serializeNulls();
            Gson mapper = jsonBuilder.create();
            SharedPreferences statusPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
            statusPreferences.edit();
            // If the status string is empty or missing, Gson returns null and the later
            // getTimeLeftString call throws; the catch prints it, and the plan text and network
            // log are skipped.
            accountStatus = mapper.fromJson(statusPreferences.getString("ACCOUNT_STATUS", ""), KSAccountStatus.class);
            SharedPreferences expiryPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
            expiryPreferences.edit();
            if (!expiryPreferences.getBoolean("IS_EXPIRED", false)) {
                // Keeps the text before the first "of"; for example, "12 days of 30" gives "12
                // days ". A string without "of" is shown whole.
                String data[] = accountStatus.getTimeLeftString().split("of");
                binding.timeLeftText.setText(data[0]);
            } else {
                binding.timeLeftText.setText(getString(R.string.expired));
            }
            // Standard is set first so the VIP check below can replace it.
            binding.planTypeText.setText(getString(R.string.standard_plan));
            SharedPreferences vipPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
            vipPreferences.edit();
            // VIP overrides both the plan label and the time-left text, whether or not the account
            // has expired.
            if (vipPreferences.getBoolean("IS_USER_VIP", false)) {
                binding.planTypeText.setText(getString(R.string.vip));
                binding.timeLeftText.setText(getString(R.string.vip_time));
            }

            // Runs inside the try, so a failure here, such as missing network capabilities, is
            // printed instead of crashing the screen.
            logNetworkSpeed();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void logNetworkSpeed() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetwork exists only from API 23, so older devices log nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw =
                    cm.getNetworkCapabilities(nw);
            // Integer division by 1024 truncates; for example, 5000 kbps is logged as 4.
            int downSpeed = actNw.getLinkDownstreamBandwidthKbps()/1024;
            int upSpeed = actNw.getLinkUpstreamBandwidthKbps()/1024;
            Log.d(TAG, "Download: " + downSpeed + "mbps \n Upload: " + upSpeed + " mbps");
        }
    }

    @Override
    public void showAboutUs(String message) {
        preferences.editor.putString("LINK_ABOUT_US", message);
        preferences.editor.commit();
    }

    @Override
    public void showTermsAndConditions(String message) {
        preferences.editor.putString("LINK_TERMS_CONDITION", message);
        preferences.editor.commit();
    }

    @Override
    public void showPrivacyPolicy(String message) {
        preferences.editor.putString("LINK_PRIVACY", message);
        preferences.editor.commit();
    }

    @Override
    public void onLogoutSucceeded() {
        AppDatabaseHelper handler = new AppDatabaseHelper(MenuActivity.this);
        // Both tables are emptied before the helper is closed; getWritableDatabase is called once
        // per statement.
        handler.getWritableDatabase().execSQL("delete from FilterServer");
        handler.getWritableDatabase().execSQL("delete from UserFavourites");
        handler.close();
        // clear followed by commit removes every key in the file this editor writes to.
        preferences.editor.clear();
        preferences.editor.commit();
        // Ends the whole task so the user can't go back into the logged-in screens.
        finishAffinity();
        navigateTo(LoginActivity.class);
    }

    @Override
    public void onError(String message) {
        showToast(activity, message);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }
}
