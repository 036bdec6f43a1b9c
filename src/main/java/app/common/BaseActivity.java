/*
 * Shared base for the app's activities. onCreate builds a PreferenceStore into preferences and
 * locks the screen to portrait unless the device reports no phone type. The helpers cover
 * status-bar colour, a connectivity check, toasts posted to the UI thread and starting other
 * screens. launchActivity, showMessage and openInfoPage only delegate, so the behaviour lives in
 * navigateTo, showToast and openInfoScreen. preferences stays null until onCreate runs, so
 * subclasses must call super.onCreate before using it.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.storage.PreferenceStore;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.infoScreens.InfoActivity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public PreferenceStore preferences;

    /**
     * Holds the runtime subclass's simple name, because getClass() is dynamic; an activity class
     * named LoginActivity yields "LoginActivity". TAG refers to the same string.
     */
    public String tag = getClass().getSimpleName();
    public String TAG = tag;

    public Context context = this;

    public int firstState = 1;
    public int secondState = 2;
    public int thirdState = 3;

    public void setStatusBarColor(int color) {
        try {
            Window window = getWindow();
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            // Any exception is printed and the colour is left as it was.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false both when there is no active network and when one exists but is not
        // connected.
        return info != null && info.isConnected();
    }


    public void showToast(Context context, String message) {
        // Posting through runOnUiThread lets callers on worker threads show a toast; on the UI
        // thread the runnable runs at once.
        runOnUiThread(new ToastRunnable(context, message));
    }


    public void navigateTo(Class<? extends BaseActivity> intentClass) {
        Intent intent = new Intent(this, intentClass);
        startActivity(intent);
    }


    public void launchActivity(Class<? extends BaseActivity> intentClass) { navigateTo(intentClass); }

    public void showMessage(Context context, String message) { showToast(context, message); }

    public void openInfoPage(String rawInfoData) { openInfoScreen(rawInfoData); }

    public void openInfoScreen(String rawInfoData) {
        Intent intent = new Intent(this, InfoActivity.class);
        // The raw string travels as the "keyData" extra. The slide animations are set right after
        // startActivity so that they apply to this transition.
        intent.putExtra("keyData", rawInfoData);
        startActivity(intent);
        overridePendingTransition(R.anim.b_slide_in_bottom, R.anim.b_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // The screen closes, then the keyboard is hidden.
        super.onBackPressed();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = this.getCurrentFocus();
        if (v == null) {
            // When nothing has focus, a new View stands in so that getWindowToken() is never
            // called on null.
            v = new View(this);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //============ Preferences Storage =================//
        this.preferences = new PreferenceStore(this);
        //============ portrait only on devices with telephony ===========//
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        // Any phone type other than PHONE_TYPE_NONE, such as GSM, locks the activity to portrait.
        // A device that reports none keeps its normal orientation.
        boolean isTablet = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
        if (!isTablet)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
