/*
 * Toggles whether a server is a favourite, updating the in-memory list first and then the
 * UserFavourites table. Adding stores the entry as JSON keyed by serverId. Removing deletes the
 * rows with that id, and on the favourites list it also drops the row from servers.
 */
package app.menu;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.serverlist.ServerEntry;

public final class FavouriteToggleListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final ServerEntry server;
    public final int position;

    public FavouriteToggleListener(ServerListAdapter serverListAdapter, ServerEntry serverEntry, int position) {
        this.adapter = serverListAdapter;
        this.server = serverEntry;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServerListAdapter adapter = this.adapter;
        ServerEntry server = this.server;
        if (!server.favourite) {
            server.favourite = true;
            adapter.notifyDataSetChanged();
            SQLiteOpenHelper dbHelper = adapter.favouriteStore;
            // serializeNulls and special floating-point values keep every field in the stored
            // JSON, including null or NaN ones.
            String json = new com.google.gson.GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create().toJson(server);
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // server.index is the key for both the insert and the delete.
            values.put("serverId", Integer.valueOf(server.index));
            values.put("serverData", json);
            writableDatabase.insert("UserFavourites", null, values);
            writableDatabase.close();
        } else {
            if (adapter.searchQuery.equals("favourites")) {
                // position is the index captured when the listener was bound, so it must still
                // match servers at click time.
                adapter.servers.remove(position);
            } else {
                server.favourite = false;
            }
            adapter.notifyDataSetChanged();
            SQLiteOpenHelper dbHelper = adapter.favouriteStore;
            String serverId = String.valueOf(server.index);
            // Deletes every row with this serverId, so repeated inserts of one server are all
            // removed together.
            dbHelper.getWritableDatabase().execSQL(" delete from UserFavourites WHERE serverId='" + serverId + "'");
        }
    }
}
