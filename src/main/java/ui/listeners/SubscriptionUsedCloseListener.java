/*
 * Click handler that closes the subscription-used screen and plays a slide-to-top transition.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.infoScreens.SubscriptionUsedActivity;

public final class SubscriptionUsedCloseListener implements View.OnClickListener {

    public final SubscriptionUsedActivity activity;

    public SubscriptionUsedCloseListener(SubscriptionUsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        // Runs after finish so the custom animation overrides the default exit transition.
        this.activity.overridePendingTransition(R.anim.b_slide_in_top, R.anim.b_slide_out_top);
    }
}
