/*
 * Saves the tapped server as the chosen one and closes the server list. The entry is stored as
 * JSON under LAST_SERVER_CONFIGURED, along with SERVER_NAME and SERVER_DESC. The result is then
 * set to RESULT_OK and the activity finishes. ServerSelectListener does the same for search
 * results.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.serverList.ServerListActivity;

import app.serverlist.ServerEntry;
import app.storage.PreferenceStore;

public final class ServerConfigListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final int position;

    public ServerConfigListener(ServerListAdapter serverListAdapter, int position) {
        this.adapter = serverListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServerListAdapter adapter = this.adapter;
        // These are the same Gson settings as the other server listeners, so the stored JSON has
        // the same shape whichever listener wrote it.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create();
        // The entry is looked up at click time, so position must still match servers.
        ServerEntry server = adapter.servers.get(position);
        String json = gson.toJson(server);
        PreferenceStore preferences = adapter.preferences;
        preferences.editor.putString("LAST_SERVER_CONFIGURED", json);
        preferences.editor.putString("SERVER_NAME", server.name);
        // server.details must not be null.
        preferences.editor.putString("SERVER_DESC", server.details.getDescription());
        preferences.editor.commit();
        // adapter.context must be a ServerListActivity, or the cast throws.
        Activity activity = (ServerListActivity) adapter.context;
        // The caller reads the choice back from preferences.
        activity.setResult(Activity.RESULT_OK, new Intent());
        // The synchronous commit runs before setResult and finish, so the values are written by
        // the time the caller gets the result.
        activity.finish();
    }
}
