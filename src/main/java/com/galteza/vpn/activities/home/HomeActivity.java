/*
 * Drives the home screen. onCreate binds the layout and hands off to onComplete, which wires the
 * buttons, restores the saved state, subscribes to VPN status and starts the status, server,
 * account, GraphQL, device-registration and billing requests. Their results come back through the
 * VpnView callbacks below, which mostly write SharedPreferences and refresh the views from them,
 * so preferences are the state this screen shares with the others. connectToLastServer shows the
 * progress dialog through onRetry, and onCancel closes it. The status listener added in onComplete
 * must be removed in onDestroy.
 */
package com.galteza.vpn.activities.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.common.BaseActivity;
import app.graphql.IsUserVipQuery;
import app.graphql.SyncPseudonymousMarketingDataQuery;
import app.graphql.UserTrialStatusQuery;
import app.home.ConfigLogCallback;
import app.home.ConnectResultObserver;
import app.home.ConnectVpnTask;
import app.home.DisconnectClickListener;
import app.home.ErrorToFalseHandler;
import app.home.ErrorToZeroHandler;
import app.home.HomePresenter;
import app.home.LoadServersTask;
import app.home.LocationClickListener;
import app.home.LoginLogCallback;
import app.home.OpenMenuFromHomeListener;
import app.home.OpenNotificationsListener;
import app.home.OpenPurchaseListener;
import app.home.OpenServerListForResultListener;
import app.home.OpenSubscriptionUsedListener;
import app.home.RefreshRunnable;
import app.home.RegistrationCallback;
import app.home.ServerCountObserver;
import app.home.SettingsCallback;
import app.home.SubscriptionSetupListener;
import app.home.VpnStatusListener;
import app.home.VpnStatusLoader;
import app.home.VpnStatusObserver;
import app.home.VpnView;
import app.model.ServerListHolder;
import app.network.ApiClient;
import app.serverlist.ServerEntry;
import app.ui.binding.VpnHomeBaseBinding;

import com.android.billingclient.api.BillingClient;
import com.apollographql.apollo.ApolloClient;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.github.loadingview.LoadingView;
import com.galteza.vpn.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The main screen: the account and subscription status, the chosen server and the VPN switch.
 * It writes the status preferences the menu and purchase screens read.
 */
public class HomeActivity extends BaseActivity implements VpnView {
    /**
     * The context for dialogs, toasts, billing and the API clients; it is the same object as this.
     */
    public Activity activity = HomeActivity.this;
    public VpnHomeBaseBinding binding;
    public HomePresenter presenter;
    public int clickedViewId;
    public boolean isConnected;
    public Dialog connectingDialog;
    public TextView headingView;
    public List<String> skuList;
    public BillingClient billingClient;
    public VpnStatusListener statusListener;
    /**
     * serializeNulls writes null fields explicitly, and special floats such as NaN are written
     * instead of making toJson throw; every stored JSON value here goes through this one instance.
     */
    public Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_home);
        presenter = new HomePresenter(this);
        // Setup continues in onComplete, reached through the presenter's value.
        presenter.value.onComplete();
    }

    @Override
    public void onComplete() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        // Purchase screens opened from here may be closed again.
        preferences.editor.putString("SCREEN_TYPE", "home").commit();
        headingView = binding.contentText;
        binding.layoutConnection.setOnClickListener(new LocationClickListener(this));
        binding.layoutDisconnect.setOnClickListener(new DisconnectClickListener(this));
        binding.layoutMenu.setOnClickListener(new OpenMenuFromHomeListener(this));
        binding.layoutMenu1.setOnClickListener(new OpenMenuFromHomeListener(this));
        binding.layoutLocation.setOnClickListener(new OpenServerListForResultListener(this));
        binding.layoutLocation1.setOnClickListener(new OpenServerListForResultListener(this));
        binding.ivNotification.setOnClickListener(new OpenNotificationsListener(this));
        binding.btnUpgrade.setOnClickListener(new OpenPurchaseListener(this));
        binding.layoutSubscription.setOnClickListener(new OpenSubscriptionUsedListener(this));
        // The last chosen server name is shown before any server list arrives.
        binding.serverNameText.setText(preferences.preferences.getString("SERVER_NAME", ""));
        // The saved switch state is shown first, and the live status loaded below replaces it.
        showVpnState(preferences.preferences.getBoolean("IS_SERVER_ON", false));
        updateAccountStatusView();

        statusListener = new VpnStatusListener(this);
        // Registered on the shared configurator, which outlives this activity; onDestroy removes
        // this same instance.
        VPNUFacade.getInstance().getVpnuConfigurator().addOnStatusChangedListener(statusListener);
        // The status is read on an io thread and delivered on the main thread. onErrorReturn turns
        // a failure into the handler's value, so the observer still gets a result.
        Single.fromCallable(new VpnStatusLoader(presenter)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ErrorToFalseHandler.INSTANCE).subscribe(new VpnStatusObserver(presenter));
        // Loads the servers the same way, with ErrorToZeroHandler supplying the value on failure.
        Single.fromCallable(new LoadServersTask(presenter)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ErrorToZeroHandler.INSTANCE).subscribe(new ServerCountObserver(presenter));
        presenter.loadAccountStatus();

        // The stored credentials, empty when absent, go into the GraphQL queries and the device
        // registration below.
        String email = preferences.preferences.getString("EMAIL", "");
        String password = preferences.preferences.getString("PASSWORD", "");
        ApolloClient apolloClient = ApiClient.getInstance().getApolloClient(activity);
        // The three queries run at once and may answer in any order; each callback hands its
        // result to the presenter off the main thread.
        apolloClient.query(new IsUserVipQuery(email, password)).enqueue(new LoginLogCallback(presenter));
        apolloClient.query(new UserTrialStatusQuery(email, password)).enqueue(new SettingsCallback(presenter));
        apolloClient.query(new SyncPseudonymousMarketingDataQuery(email, password, preferences.preferences.getString("APS_FLYER_ID", ""),
                preferences.preferences.getString("GOOGLE_ADVERTISING_ID", ""))).enqueue(new ConfigLogCallback(presenter));

        // The device is registered for push messages under the account's email, with its FCM token.
        HashMap<String, Object> device = new HashMap<>();
        // ANDROID_ID identifies the device to the registration API.
        device.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        device.put("platform", "android");
        presenter.registerCall = ApiClient.getInstance().getDeviceApi(activity).registerDevice("application/json", "application/json",
                preferences.preferences.getString("FIRE_BASE_TOKEN", ""), email, getPackageName(), device);
        presenter.registerCall.enqueue(new RegistrationCallback(presenter));

        // This empty listener ignores purchase updates; the billing library requires
        // enablePendingPurchases before build().
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener((billingResult, purchases) -> {
        }).build();
        // Work that needs the billing connection happens in SubscriptionSetupListener once the
        // connection is set up.
        billingClient.startConnection(new SubscriptionSetupListener(this));

        // A push message's url comes as the "keyData" extra, or below Android O only in NOTIFICATION_URL.
        String url = getIntent().getStringExtra("keyData");
        // With neither source set, url is empty and nothing opens.
        url = url != null ? url : preferences.preferences.getString("NOTIFICATION_URL", "");
        if (!url.equals("")) {
            // Cleared before opening, so the same url is not opened again on the next start.
            preferences.setKeyValue("NOTIFICATION_URL", "");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Connects to the server chosen in the server list, else to the first one of SERVER_LIST.
     */
    public void connectToLastServer() {
        // Without a network nothing is attempted and no dialog is shown.
        if (!isNetworkConnected()) {
            showToast(activity, getString(R.string.internet_error));
            return;
        }
        // Gson gives null for the empty default, so a fresh install falls through to SERVER_LIST.
        // For example, with no LAST_SERVER_CONFIGURED and a list of three servers, servers.get(0)
        // is used.
        ServerEntry entry = gson.fromJson(preferences.preferences.getString("LAST_SERVER_CONFIGURED", ""), ServerEntry.class);
        ServerListHolder holder = gson.fromJson(preferences.preferences.getString("SERVER_LIST", ""), ServerListHolder.class);
        VPNUServer server = entry != null ? entry.details : holder != null && holder.servers != null && !holder.servers.isEmpty() ? holder.servers.get(0) : null;
        // With no saved server and no list yet, the call ends silently.
        if (server == null) {
            return;
        }
        // The progress dialog is shown before the connect task starts.
        presenter.value.onRetry();
        // ConnectVpnTask runs on an io thread. A failure becomes the handler's value, so
        // ConnectResultObserver always receives a result on the main thread.
        Single.fromCallable(new ConnectVpnTask(presenter, server)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(ErrorToFalseHandler.INSTANCE).subscribe(new ConnectResultObserver(presenter));
    }

    /**
     * Shows the plan and time left from ACCOUNT_STATUS, IS_EXPIRED and IS_USER_VIP, as the menu does.
     */
    public void updateAccountStatusView() {
        // Null when no status has been stored yet, in which case the time-left branch is skipped.
        KSAccountStatus status = gson.fromJson(preferences.preferences.getString("ACCOUNT_STATUS", ""), KSAccountStatus.class);
        boolean vip = preferences.preferences.getBoolean("IS_USER_VIP", false);
        binding.titleText.setText(vip ? R.string.vip : R.string.standard_plan);
        // VIP wins over expiry, and expiry wins over time left; when no branch applies, the
        // description keeps whatever it showed before.
        if (vip) {
            binding.descriptionText.setText(R.string.vip_time);
        } else if (preferences.preferences.getBoolean("IS_EXPIRED", false)) {
            binding.descriptionText.setText(R.string.expired);
        } else if (status != null && status.getTimeLeftString() != null) {
            // Only the text before the first "of" is kept, e.g. "12 days of 30 days" shows "12
            // days ".
            binding.descriptionText.setText(status.getTimeLeftString().split("of")[0]);
        }
        binding.btnUpgrade.setVisibility(vip ? View.GONE : View.VISIBLE);
        // Whatever text ends up shown is saved, even an earlier one left unchanged.
        preferences.setKeyValue("SUBSCRIPTION_TEXT", binding.descriptionText.getText().toString());
    }

    /**
     * Switches between the connect button and the running-VPN footer; IS_SERVER_ON keeps the state
     * for the menu's log-out.
     */
    public final void showVpnState(boolean on) {
        // commit() writes synchronously, so the flag is stored before the views change.
        preferences.editor.putBoolean("IS_SERVER_ON", on).commit();
        binding.layoutConnection.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.layoutFooter.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.layoutFooter1.setVisibility(on ? View.VISIBLE : View.GONE);
        // The heading reads the same in both states.
        binding.contentText.setText(R.string.S_CONNECT);
        if (on) {
            // Each call with true restarts the timer from zero, so a repeated connected status
            // resets the shown duration.
            binding.durationTimer.setBase(SystemClock.elapsedRealtime());
            binding.durationTimer.start();
        } else {
            binding.durationTimer.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act; other results and unknown request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == firstState) {
            binding.serverNameText.setText(preferences.preferences.getString("SERVER_NAME", ""));
        } else if (resultCode == RESULT_OK && requestCode == secondState) {
            presenter.loadAccountStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Must be the same instance registered in onComplete, or the configurator keeps calling a
        // destroyed activity.
        VPNUFacade.getInstance().getVpnuConfigurator().removeOnStatusChangedListener(statusListener);
        super.onDestroy();
    }

    /**
     * Called with isUserVip from GraphQL, on Apollo's thread.
     */
    @Override
    public void showUserVip(boolean vip) {
        // Stored before the refresh is posted; views may only change on the main thread, hence
        // runOnUiThread.
        preferences.editor.putBoolean("IS_USER_VIP", vip).commit();
        runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public void showConfigured(VPNUConfigurator vpnuConfigurator, int state) {
        // Only code 7, connected, shows the running state; the intermediate codes 2 to 6 show the
        // connect button.
        showVpnState(state == 7);
    }

    /**
     * Called with the marketing-data sync flag from GraphQL.
     */
    @Override
    public void showMarketingDataSynced(boolean synced) {
        Log.d(tag, "marketing data synced: " + synced);
    }

    /**
     * Called with the device registration's result; a failure message is shown.
     */
    @Override
    public void showDeviceRegistration(boolean registered, String message) {
        Log.d(tag, "device registered: " + registered);
        // A success, or a failure with an empty or missing message, shows nothing to the user.
        if (!registered && message != null && !message.equals("")) {
            showToast(activity, message);
        }
    }

    @Override
    public void showAccountStatus(KSAccountStatus status) {
        // Both puts are committed together below, before the view reads them back.
        preferences.editor.putString("ACCOUNT_STATUS", gson.toJson(status));
        // -1 seconds left means unknown, not expired.
        preferences.editor.putBoolean("IS_EXPIRED", status.getSecondsLeft() == 0);
        preferences.editor.commit();
        // Reads the values just committed, so the view and the preferences agree.
        updateAccountStatusView();
    }

    @Override
    public void showServers(List<VPNUServer> vpnuServers) {
        // Stored wrapped in ServerListHolder, the form connectToLastServer reads back.
        preferences.editor.putString("SERVER_LIST", gson.toJson(new ServerListHolder(vpnuServers)));
        // A default server is chosen only when none has been named yet, and then the list must
        // hold at least one server.
        if (preferences.preferences.getString("SERVER_NAME", "").equals("")) {
            preferences.editor.putString("SERVER_NAME", vpnuServers.get(0).getName());
            preferences.editor.putString("SERVER_DESC", vpnuServers.get(0).getDescription());
            binding.serverNameText.setText(vpnuServers.get(0).getName());
        }
        preferences.editor.commit();
    }

    /**
     * Called with the trial flags from GraphQL, which the purchase screens read.
     */
    @Override
    public void showTrialStatus(boolean hasUsedTrial, boolean isOnTrial) {
        preferences.editor.putBoolean("HAS_USED_TRIAL", hasUsedTrial);
        preferences.editor.putBoolean("IS_ON_TRIAL", isOnTrial);
        preferences.editor.commit();
    }

    @Override
    public void showConnectionStep(VPNUConfigurator configurator, int state) {
        // Every step except 7 shows the disconnected view, so the connect button stays visible
        // while connecting.
        showVpnState(state == 7);
    }

    @Override
    public void showConnected(VPNUConfigurator vpnuConfigurator, int state, VPNUServer lastConfiguredServer) {
        showVpnState(state == 7);
        // The server actually connected replaces the name picked in the list.
        if (lastConfiguredServer != null) {
            binding.serverNameText.setText(lastConfiguredServer.getName());
        }
    }

    @Override
    public void showError(String errorMessage) {
        showToast(activity, errorMessage);
    }

    @Override
    public void onError(String message) {
        showToast(activity, message);
    }

    @Override
    public void onRetry() {
        try {
            connectingDialog = new Dialog(activity);
            connectingDialog.setContentView(R.layout.custom_progress_bar);
            // Not cancelable, so only onCancel closes it.
            connectingDialog.setCancelable(false);
            LoadingView loadingView = connectingDialog.findViewById(R.id.loadingView);
            loadingView.start();
            // A transparent window leaves only the layout's loading view visible.
            connectingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            connectingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so that onCancel skips a dialog that could not be shown.
            connectingDialog = null;
        }
    }

    @Override
    public void onCancel() {
        // Null when no dialog has been shown or its creation failed.
        if (connectingDialog != null) {
            LoadingView loadingView = connectingDialog.findViewById(R.id.loadingView);
            loadingView.stop();
            connectingDialog.dismiss();
        }
    }
}
