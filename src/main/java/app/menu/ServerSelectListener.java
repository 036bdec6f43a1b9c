/*
 * Saves a server picked from search results and closes SearchActivity with RESULT_OK. The entry
 * goes to preferences as JSON under LAST_SERVER_CONFIGURED, with SERVER_NAME and SERVER_DESC,
 * matching ServerConfigListener. The server is the object bound to the row, so it is saved even if
 * the adapter's list has changed since.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.serverList.SearchActivity;

import app.serverlist.ServerEntry;
import app.storage.PreferenceStore;

public final class ServerSelectListener implements View.OnClickListener {
    public final SearchServerAdapter host;
    public final ServerEntry server;

    public ServerSelectListener(SearchServerAdapter host, ServerEntry server) {
        this.host = host;
        this.server = server;
    }

    @Override
    public final void onClick(View view) {
        SearchServerAdapter host = this.host;
        ServerEntry server = this.server;
        String json = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create().toJson(server);
        PreferenceStore preferences = host.preferences;
        preferences.editor.putString("LAST_SERVER_CONFIGURED", json);
        preferences.editor.putString("SERVER_NAME", server.name);
        // server.details must not be null.
        preferences.editor.putString("SERVER_DESC", server.details.getDescription());
        preferences.editor.commit();
        // host.context must be a SearchActivity, or the cast throws.
        Activity activity = (SearchActivity) host.context;
        // The data itself goes through preferences, not the empty Intent.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
