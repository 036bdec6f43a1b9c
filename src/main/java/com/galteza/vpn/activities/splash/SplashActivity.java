/*
 * Shows the splash logo, logs a session-start event to AppsFlyer and Firebase Analytics, saves any
 * url passed in the launching intent, and then sends the user on. onCreate only sets the layout
 * and creates a LoginPresenter with this activity as its LoginView, and the startup work sits in
 * onComplete. When the stored IS_LOGGED_IN flag is true the presenter logs in again, and the
 * LoginView callbacks showUserInfo and onError open the home or login type screen. Otherwise a
 * timer opens the login screen.
 */
package com.galteza.vpn.activities.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.loginType.LoginTypeActivity;

import app.auth.AdvertIdTask;
import app.auth.LoginPresenter;
import app.auth.LoginView;
import app.auth.OpenLoginCallback;
import app.common.BaseActivity;
import app.storage.PreferenceStore;
import app.ui.binding.SplashLogoBaseBinding;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements LoginView {

    /**
     * Created in onComplete, not in onCreate.
     */
    public PreferenceStore prefs;
    public SplashLogoBaseBinding binding;
    /**
     * Captures this instance when the activity object is constructed.
     */
    public Activity activity =SplashActivity.this;
    public LoginPresenter presenter;
    public String pendingUrl ="";
    public String advertisingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before onComplete animates binding.splashLogo.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_splash);
        // The presenter receives this activity, which implements LoginView, so login results come
        // back through showUserInfo and onError below.
        presenter=new LoginPresenter(SplashActivity.this);
        presenter.value.onComplete();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete() {

        setStatusBarColor(ContextCompat.getColor(SplashActivity.this, R.color.colorDarkBlue));
        prefs=new PreferenceStore(SplashActivity.this);
        // Cleared first so that a url saved by an earlier launch does not survive a launch whose
        // intent has none.
        prefs.setKeyValue("NOTIFICATION_URL","");
        if(getIntent().hasExtra("url")){
            // A url extra that is present but null is stored as an empty string.
            String url=getIntent().getExtras().getString("url")!=null?getIntent().getExtras().getString("url"):"";
            prefs.setKeyValue("NOTIFICATION_URL",url);
        }

        AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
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

        };
        // Left empty, so the event is sent with no parameters.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(SplashActivity.this, "session_start_android",eventValue,listener);
        Bundle params = new Bundle();
        // The same event name goes to both analytics services, so their session counts can be
        // compared.
        FirebaseAnalytics.getInstance(activity).logEvent("session_start_android", params);

        // Fades the logo to full opacity over 2500 ms, the same length as the logged-out timer
        // below.
        binding.splashLogo.animate().setDuration(2500).alpha(1f);

        // Runs on its own thread; onComplete does not wait for it to finish.
        new Thread(new AdvertIdTask(SplashActivity.this)).start();

        SharedPreferences dataLocalSettings = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = dataLocalSettings.edit();
        // A missing key reads as false, which takes the logged-out path.
        boolean flag = dataLocalSettings.getBoolean("IS_LOGGED_IN", false);

        // A logged-in user is logged in again with the stored EMAIL and PASSWORD. showUserInfo
        // then opens home, and onError opens the login type screen.
        if(flag){
            presenter.login(VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE).getString("EMAIL", ""),
                    VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE).getString("PASSWORD", ""));

        }else {

            // waits 2.5 seconds on a background scheduler, then opens the login screen
            Observable.timer(2500, TimeUnit.MILLISECONDS).map(new OpenLoginCallback(SplashActivity.this)).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }

        dataLocalSettings = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        editor = dataLocalSettings.edit();
        // Missing keys read as an empty string, here and for GOOGLE_ADVERTISING_ID below.
        String apsFlyerId = dataLocalSettings.getString("APS_FLYER_ID", "");

        dataLocalSettings = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        editor = dataLocalSettings.edit();
        String google_id = dataLocalSettings.getString("GOOGLE_ADVERTISING_ID", "");

        Log.d("data123",apsFlyerId +" "+ google_id);

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        // Finishing first keeps the splash screen out of the back stack behind the login type
        // screen.
        finish();
        navigateTo(LoginTypeActivity.class);
    }

    @Override
    public void showUserInfo(KSAccountUserInfo userInfo) {
        // finishAffinity closes every activity in this task's affinity, so pressing back from home
        // does not return to the splash.
        finishAffinity();
        navigateTo(HomeActivity.class);
    }
}
