/*
 * Click handler that closes the server-error screen without setting a result, so a waiting caller
 * gets the default cancel.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.activities.infoScreens.ServerErrorActivity;

public final class ServerErrorCloseListener implements View.OnClickListener {

    public final ServerErrorActivity activity;

    public ServerErrorCloseListener(ServerErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
