/*
 * Closes the support screen by finishing the SupportActivity it was built with whenever the bound
 * view is tapped.
 */
package app.servers2;

import android.view.View;

import com.galteza.vpn.activities.support.SupportActivity;

public final class SupportCloseListener implements View.OnClickListener {
    public final SupportActivity activity;

    public SupportCloseListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
