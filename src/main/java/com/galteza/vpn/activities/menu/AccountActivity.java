/*
 * Shows one of three submenu screens chosen by the "keyData" intent extra: "account",
 * "information", or anything else for support. Each has its own heading and a fixed list of
 * labeled rows, given to ImageMenuAdapter along with the type. Independently, it enqueues a FAQ
 * query whose callback receives the ServersPresenter. showFaqs passes the returned items to
 * UpdateAccountsRunnable on the UI thread.
 */
package com.galteza.vpn.activities.menu;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.graphql.FaqQuery;
import app.ui.binding.BaseHeaderBinding;
import app.common.BaseActivity;
import app.menu.ImageMenuAdapter;
import app.model.LabeledValue;
import app.network.ApiClient;
import app.servers2.KeyValue;
import app.servers2.FaqView;
import app.servers2.ServersCallback;
import app.servers2.ServersPresenter;

import com.apollographql.apollo.ApolloQueryCall;
import com.galteza.vpn.R;

import e.i.a.v.menu.AccountCloseClickListener;
import e.i.a.v.menu.UpdateAccountsRunnable;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity implements FaqView {
    public Activity activity = this;
    public BaseHeaderBinding binding;
    /**
     * Holds the intent extra once onComplete has run; the same value is passed to the adapter.
     */
    public String type = "";
    public ArrayList<LabeledValue> items;
    public ArrayList<KeyValue> detailItems;
    public ArrayList<FaqQuery.FaqItem> infoItems;
    public ServersPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_account);
        presenter = new ServersPresenter(this);
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.backImage.setOnClickListener(new AccountCloseClickListener(AccountActivity.this));

        try {
            items = new ArrayList<>();
            // If the extra is absent, type is null and the equals call throws; the catch prints it
            // and no adapter is set, but the FAQ query below still runs because it sits outside
            // the try.
            type = getIntent().getStringExtra("keyData");
            if (type.equals("account")) {
                binding.headingText.setText(getString(R.string.account));
                // The trailing 0 fills the slot where MenuActivity passes a drawable resource id.
                items.add(new LabeledValue(getString(R.string.purchase), getString(R.string.purchase_desc), 0));
                items.add(new LabeledValue(getString(R.string.change_password), getString(R.string.change_pass_desc), 0));
            } else if (type.equals("information")) {
                binding.headingText.setText(getString(R.string.info));
                items.add(new LabeledValue(getString(R.string.about), getString(R.string.about_desc), 0));
                // The terms and privacy rows get an empty description.
                items.add(new LabeledValue(getString(R.string.terms), "", 0));
                items.add(new LabeledValue(getString(R.string.privacy_policy), "", 0));
            } else {
                binding.headingText.setText(getString(R.string.support));
                items.add(new LabeledValue(getString(R.string.any_question), getString(R.string.any_question_desc), 0));
                items.add(new LabeledValue(getString(R.string.report), getString(R.string.report_desc), 0));
            }
            ImageMenuAdapter adapter = new ImageMenuAdapter(activity, items, type);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FaqQuery faqQuery = new FaqQuery();
        ApolloQueryCall<FaqQuery.FaqData> faqCall = ApiClient.getInstance().getClient(activity).query(faqQuery);
        faqCall.enqueue(new ServersCallback(presenter));
    }

    @Override
    public void showFaqs(List<FaqQuery.FaqItem> faqItems) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise, so a caller on any thread ends up updating views on the UI thread.
        runOnUiThread(new UpdateAccountsRunnable(AccountActivity.this, faqItems));
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }
}
