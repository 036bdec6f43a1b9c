/*
 * Displays one policy or info page, chosen by the "keyData" intent extra, and fetches its text
 * from the network. onCreate inflates the layout, builds an InfoPresenter around this activity,
 * and triggers loadPolicy through presenter.view. loadPolicy sets the title, calls showContent and
 * starts a request whose callback holds the presenter. hideProgress, showError and showContent
 * post their work with runOnUiThread, so callbacks can call them from any thread.
 */
package com.galteza.vpn.activities.infoScreens.policies;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;

import app.vpn.core.AboutUs;
import app.vpn.core.AgeCertification;
import app.vpn.core.DataUsagePolicy;
import app.vpn.core.EndUserLicense;
import app.vpn.core.PrivacyPolicy;
import app.vpn.core.TermsOfUse;
import app.vpn.core.base.BaseActivity;
import app.vpn.core.databinding.InfoBinding;
import app.vpn.core.network.ApiClient;
import app.vpn.core.screens.info.policies.AboutCallback;
import app.vpn.core.screens.info.policies.AgeCallback;
import app.vpn.core.screens.info.policies.BackClickListener;
import app.vpn.core.screens.info.policies.DataUsageCallback;
import app.vpn.core.screens.info.policies.EndUserCallback;
import app.vpn.core.screens.info.policies.HideProgressTask;
import app.vpn.core.screens.info.policies.InfoPresenter;
import app.vpn.core.screens.info.policies.InfoView;
import app.vpn.core.screens.info.policies.PrivacyCallback;
import app.vpn.core.screens.info.policies.ShowContentTask;
import app.vpn.core.screens.info.policies.ShowErrorTask;
import app.vpn.core.screens.info.policies.TermsCallback;

import e.a.a.f;

public class InfoActivity extends BaseActivity implements InfoView {

    public Activity activity = this;
    public InfoBinding binding;
    public InfoPresenter presenter;
    /**
     * Starts empty and is replaced by the extra read in loadPolicy, which may be null.
     */
    public String dataKey = "";
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_info);
        presenter = new InfoPresenter(this);
        // This needs binding and presenter to be assigned already, so it must stay after the two
        // lines above.
        presenter.view.loadPolicy();
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new HideProgressTask(InfoActivity.this));
    }

    @Override
    public void showError(String message) {
        // Progress is hidden before the error task is posted, so the two UI-thread tasks run in
        // that order.
        hideProgress();
        runOnUiThread(new ShowErrorTask(InfoActivity.this, message));
    }

    @Override
    public void showContent() {
        runOnUiThread(new ShowContentTask(InfoActivity.this));
    }

    @Override
    public void onLoadFailed(String message) {
        // Unlike showError, a failed load only hides the progress indicator and never displays the
        // message.
        hideProgress();
    }

    @Override
    public void loadPolicy() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        try {
            // getStringExtra returns null when the extra is missing. Switching on null throws
            // NullPointerException, which the catch prints, so no title is set and no request is
            // sent.
            dataKey = getIntent().getStringExtra("keyData");
            // Each listed key sets the title, shows the content area, and then sends a request
            // built from a new request object. For example, "terms" sets the terms title and
            // passes a TermsCallback holding the presenter. Keys that are not listed do nothing.
            switch (dataKey) {
                case "aboutUs":
                    binding.titleView.setText(getString(R.string.about));
                    presenter.view.showContent();
                    AboutUs aboutUs = new AboutUs();
                    // The client is fetched from the ApiClient singleton for each request. The
                    // value it returns is cast and given a callback around the presenter, so
                    // results come back through InfoPresenter.
                    f aboutCall = ApiClient.getInstance().getClient(activity).a(aboutUs);
                    ((e.a.a.n.f) aboutCall).c(new AboutCallback(presenter));
                    break;
                case "privacy":
                    binding.titleView.setText(getString(R.string.privacy_policy));
                    presenter.view.showContent();
                    PrivacyPolicy privacyPolicy = new PrivacyPolicy();
                    f privacyCall = ApiClient.getInstance().getClient(activity).a(privacyPolicy);
                    ((e.a.a.n.f) privacyCall).c(new PrivacyCallback(presenter));
                    break;
                case "terms":
                    binding.titleView.setText(getString(R.string.terms));
                    presenter.view.showContent();
                    TermsOfUse termsOfUse = new TermsOfUse();
                    f termsCall = ApiClient.getInstance().getClient(activity).a(termsOfUse);
                    ((e.a.a.n.f) termsCall).c(new TermsCallback(presenter));
                    break;
                case "endUser":
                    binding.titleView.setText(getString(R.string.end_user));
                    presenter.view.showContent();
                    EndUserLicense endUserLicense = new EndUserLicense();
                    f endUserCall = ApiClient.getInstance().getClient(activity).a(endUserLicense);
                    ((e.a.a.n.f) endUserCall).c(new EndUserCallback(presenter));
                    break;
                case "dataUsage":
                    binding.titleView.setText(getString(R.string.data_usage));
                    presenter.view.showContent();
                    DataUsagePolicy dataUsagePolicy = new DataUsagePolicy();
                    f dataUsageCall = ApiClient.getInstance().getClient(activity).a(dataUsagePolicy);
                    ((e.a.a.n.f) dataUsageCall).c(new DataUsageCallback(presenter));
                    break;
                case "agree":
                    binding.titleView.setText(getString(R.string.age_certification));
                    presenter.view.showContent();
                    AgeCertification ageCertification = new AgeCertification();
                    f ageCall = ApiClient.getInstance().getClient(activity).a(ageCertification);
                    ((e.a.a.n.f) ageCall).c(new AgeCallback(presenter));
                    break;
                // This key only sets the title: it neither calls showContent nor sends a request.
                case "blufpoints":
                    binding.titleView.setText(getString(R.string.bluff_points));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits after the try block, so the back button is wired even when the key is null or
        // unknown.
        binding.backButton.setOnClickListener(new BackClickListener(InfoActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This comes after super.onBackPressed so the slide animation applies to this activity's
        // exit.
        overridePendingTransition(R.anim.b_slide_in_top, R.anim.b_slide_out_top);
    }
}
