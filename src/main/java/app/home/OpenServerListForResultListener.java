/*
 * Click listener that opens the server list for a result, using the home activity's firstState as
 * the request code, so the pick returns to that activity under the same code.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.serverList.ServerListActivity;

public final class OpenServerListForResultListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenServerListForResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        HomeActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity.activity, ServerListActivity.class), activity.firstState);
    }
}
