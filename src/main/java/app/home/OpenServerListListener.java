/*
 * Click listener that starts the server list for a result with request code firstState, building
 * the intent from the home activity's activity field. It matches OpenServerListForResultListener.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.serverList.ServerListActivity;

public final class OpenServerListListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenServerListListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        HomeActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity.activity, ServerListActivity.class), activity.firstState);
    }
}
