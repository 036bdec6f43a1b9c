/*
 * Finishes the server list activity it was built with when the attached view is clicked, returning
 * to the previous screen.
 */
package app.serverlist;

import android.view.View;

import com.galteza.vpn.activities.serverList.ServerListActivity;

public final class ServerListCloseListener implements View.OnClickListener {
    public final ServerListActivity activity;

    public ServerListCloseListener(ServerListActivity serverListActivity) {
        this.activity = serverListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
