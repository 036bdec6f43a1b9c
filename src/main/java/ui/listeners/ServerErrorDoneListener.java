/*
 * Click handler that confirms the server-error screen. It sets RESULT_OK with an empty Intent and
 * then finishes, which lets the caller tell this apart from a plain close.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.infoScreens.ServerErrorActivity;

public final class ServerErrorDoneListener implements View.OnClickListener {

    public final ServerErrorActivity activity;

    public ServerErrorDoneListener(ServerErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
