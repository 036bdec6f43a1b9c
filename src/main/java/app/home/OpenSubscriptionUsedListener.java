/*
 * Click listener that opens the subscription-used info screen for a result under request code
 * secondState, sliding it in from the bottom.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.SubscriptionUsedActivity;

public final class OpenSubscriptionUsedListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenSubscriptionUsedListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, SubscriptionUsedActivity.class), activity.secondState);
        // This is called straight after the start so the transition applies to this launch.
        activity.overridePendingTransition(R.anim.b_slide_in_bottom, R.anim.b_slide_out_bottom);
    }
}
