/*
 * Click listener that starts the purchase selection screen from the home activity with a
 * slide-in-from-bottom transition; no result is requested.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

public final class OpenPurchaseListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenPurchaseListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, PurchaseSelectionActivity.class));
        // The transition override must follow startActivity directly to apply to that launch.
        activity.overridePendingTransition(R.anim.b_slide_in_bottom, R.anim.b_slide_out_bottom);
    }
}
