/*
 * Runs the onboarding screen that offers a free trial or login. onComplete fills a four-page
 * auto-sliding pager with an indicator and wires the three click targets. onCreate separately
 * fetches the terms-and-conditions link through an Apollo query whose callback receives the
 * presenter. showResult stores that link under the same preference key MenuActivity writes, and
 * onDestroy stops the slide timer that onComplete created.
 */
package com.galteza.vpn.activities.loginType;

import android.app.Activity;
import android.os.Bundle;

import app.graphql.TermsAndConditionsQuery;
import app.ui.binding.BaseOnboardingBinding;
import app.common.BaseActivity;
import app.menu.ViewPagerAdapter;
import app.model.LabeledCount;
import app.network.ApiClient;

import com.apollographql.apollo.ApolloQueryCall;
import com.galteza.vpn.R;

import e.i.a.v.loginType.AutoSlideTask;
import e.i.a.v.loginType.LoginTypeLoginClickListener;
import e.i.a.v.loginType.LoginTypeObserver;
import e.i.a.v.loginType.LoginTypePresenter;
import e.i.a.v.loginType.LoginTypeSignUpClickListener;
import e.i.a.v.loginType.LoginTypeView;
import e.i.a.v.loginType.TermsClickListener;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Timer;

public class LoginTypeActivity extends BaseActivity implements LoginTypeView {
    public Activity activity = this;
    public BaseOnboardingBinding binding;
    public LoginTypePresenter presenter;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login_type);
        presenter = new LoginTypePresenter(this);
        // This runs before the query is enqueued, so the pager and listeners exist before any
        // result can arrive.
        presenter.value.onComplete();
        TermsAndConditionsQuery termsQuery = new TermsAndConditionsQuery();
        ApolloQueryCall<TermsAndConditionsQuery.TermsAndConditionsData> termsCall = ApiClient.getInstance().getClient(activity).query(termsQuery);
        termsCall.enqueue(new LoginTypeObserver(presenter));
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        // Each page pairs a string resource with an image, and the same list is handed to
        // AutoSlideTask.
        ArrayList<LabeledCount> countList = new ArrayList<>();
        countList.add(new LabeledCount(getString(R.string.login_type_text1), R.drawable.img1));
        countList.add(new LabeledCount(getString(R.string.login_type_text2), R.drawable.img2));
        countList.add(new LabeledCount(getString(R.string.login_type_text3), R.drawable.img3));
        countList.add(new LabeledCount(getString(R.string.login_type_text4), R.drawable.img4));
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity, countList);
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.viewPager);
        timer = new Timer();
        AutoSlideTask autoSlideTask = new AutoSlideTask(LoginTypeActivity.this, countList);
        // The task first runs after 3000 ms and then every 3000 ms, on the Timer's own background
        // thread rather than the UI thread.
        timer.schedule(autoSlideTask, 3000, 3000);
        binding.btnFreeTrial.setOnClickListener(new LoginTypeSignUpClickListener(this));
        binding.btnLogin.setOnClickListener(new LoginTypeLoginClickListener(this));
        binding.tvTerms.setOnClickListener(new TermsClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slide timer holds this screen; it ends with it.
        timer.cancel();
    }

    @Override
    public void showResult(String message) {
        // Overwrites any link stored earlier; commit writes it synchronously.
        preferences.editor.putString("LINK_TERMS_CONDITION", message);
        preferences.editor.commit();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }
}
