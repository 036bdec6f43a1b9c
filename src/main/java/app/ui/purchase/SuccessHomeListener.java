/*
 * Home-button handler for the success screen that also branches on SCREEN_TYPE. When the value is
 * "home" it returns RESULT_OK with an empty intent to the activity that opened this screen for a
 * result. Otherwise it clears the activity stack and navigates to HomeActivity.
 */
package app.ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;

public final class SuccessHomeListener implements View.OnClickListener {

    public final PurchaseSuccessActivity activity;

    public SuccessHomeListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences screenTypePref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        screenTypePref.edit();
        // A missing key gives the empty string, which takes the else branch, so equals is never
        // called on null.
        String screenType = screenTypePref.getString("SCREEN_TYPE", "");
        if (screenType.equals("home")) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            activity.finishAffinity();
            activity.navigateTo(HomeActivity.class);
        }
    }
}
