/*
 * Saves the activity's current server list into the FilterServer table, then opens the search
 * screen for a result. The table is emptied first, so it only holds entries present at the click.
 * Each entry is stored as a Gson JSON string under its index.
 */
package app.serverlist;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.galteza.vpn.activities.serverList.SearchActivity;
import com.galteza.vpn.activities.serverList.ServerListActivity;

import com.google.gson.GsonBuilder;

public final class SaveFilterClickListener implements View.OnClickListener {
    public final ServerListActivity activity;

    @Override
    public final void onClick(View view) {
        ServerListActivity serverListActivity = this.activity;
        serverListActivity.serverDatabase.getWritableDatabase().execSQL("delete from FilterServer");
        // With an empty list the table is still cleared, but the search screen is not opened.
        if (serverListActivity.serverItems.size() > 0) {
            int size = serverListActivity.serverItems.size();
            for (int i = 0; i < size; i++) {
                SQLiteOpenHelper sQLiteOpenHelper = serverListActivity.serverDatabase;
                ServerEntry serverEntry = serverListActivity.serverItems.get(i);
                // Null fields still appear in the JSON, and NaN or infinite numbers are written
                // instead of causing an exception.
                String json = new GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create().toJson(serverEntry);
                SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("filterServerId", Integer.valueOf(serverEntry.index));
                contentValues.put("filterServerData", json);
                writableDatabase.insert("FilterServer", (String) null, contentValues);
                // The database is closed after each row and reopened by getWritableDatabase on the
                // next pass.
                writableDatabase.close();
            }
            serverListActivity.startActivityForResult(new Intent(serverListActivity.activity, SearchActivity.class), serverListActivity.activityRequestCode);
        }
    }

    public SaveFilterClickListener(ServerListActivity serverListActivity) {
        this.activity = serverListActivity;
    }
}
