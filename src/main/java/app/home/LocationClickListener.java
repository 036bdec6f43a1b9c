/*
 * Click listener that stores the clicked view's id in clickedViewId before calling
 * connectToLastServer, so the id is already set when that call runs.
 */
package app.home;

import android.view.View;

import com.galteza.vpn.activities.home.HomeActivity;

public final class LocationClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public LocationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        HomeActivity activity = this.activity;
        activity.clickedViewId = it.getId();
        activity.connectToLastServer();
    }
}
