/*
 * Click handler that closes the info screen with a slide-to-top animation.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.infoScreens.InfoActivity;

public final class InfoCloseListener implements View.OnClickListener {

    public final InfoActivity activity;

    public InfoCloseListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        // Called right after finish so that this animation replaces the default exit transition.
        activity.overridePendingTransition(R.anim.b_slide_in_top, R.anim.b_slide_out_top);
    }
}
