/*
 * Closes the plan selection screen only when the SCREEN_TYPE preference holds "home". For any
 * other stored value, or when the key is absent and reads as an empty string, the click does
 * nothing.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

public final class PlanHomeCloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SharedPreferences sharePreference = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreference.edit();
        String string = sharePreference.getString("SCREEN_TYPE", "");
        // The match is exact and case-sensitive, so a value such as "Home" leaves the screen open.
        if (string.equals("home")) {
            activity.finish();
        }
    }

    public final PurchaseSelectionActivity activity;

    public PlanHomeCloseClickListener(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
