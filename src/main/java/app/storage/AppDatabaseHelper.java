/*
 * Keeps the app's local SQLite database with three tables, for favourite servers, filtered servers
 * and notifications, and reads each one back as a list. Server rows keep the server id in one
 * column and the rest of the entry as JSON text, which Gson parses back into a ServerEntry.
 * Notification rows use plain columns. SQLiteOpenHelper opens the database on the first read, and
 * the version number decides when onUpgrade runs.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.InfoRecord;
import app.serverlist.ServerEntry;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context context) {
        // Raising this version number makes an existing database go through onUpgrade the next
        // time it is opened.
        super(context, "blufVpn", null, 2);
    }

    /**
     * Called when the database is created for the first time.
     * This will call if there no database.
     * @param db The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The readers below fetch columns by position, and SELECT * returns them in this declared
        // order, so serverId is position 0 and serverData is position 1. Reordering these columns
        // breaks the readers.
        db.execSQL("CREATE TABLE " + "UserFavourites" + "(serverId INT,serverData TEXT)");
        db.execSQL("CREATE TABLE " + "FilterServer" + "(filterServerId INT,filterServerData TEXT)");
        // title, message and count are read as positions 0, 1 and 2 in getNotifications.
        db.execSQL("CREATE TABLE " + "Notification" + "(title TEXT,message TEXT,count INT)");
    }

    /**
     * Called when the database needs to be upgraded.
     * @param db The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables, so stored favourites, filtered servers and
        // notifications are discarded instead of migrated.
        db.execSQL("DROP TABLE IF EXISTS " + "UserFavourites");
        db.execSQL("DROP TABLE IF EXISTS " + "FilterServer");
        db.execSQL("DROP TABLE IF EXISTS " + "Notification");
        // Recreating the tables through onCreate keeps the schema identical to a fresh install.
        onCreate(db);
    }

    /**
     * Returns one ServerEntry per UserFavourites row. An empty table gives an empty list, because
     * moveToFirst returns false and the loop never runs.
     */
    public ArrayList<ServerEntry> getUserFavourites() {
        ArrayList<ServerEntry> favouriteServers = new ArrayList<>();
        // Getting the database here creates it, or upgrades it, the first time any reader touches
        // it.
        Cursor cursor = this.getWritableDatabase().rawQuery("SELECT * FROM UserFavourites", null);
        if(cursor.moveToFirst()) {
            do {
                ServerEntry server = new ServerEntry();
                server.index = cursor.getInt(0);
                String value = cursor.getString(1);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeSpecialFloatingPointValues();
                gsonBuilder.serializeNulls();
                // Name, host, country, city, the server details and the favourite flag are taken
                // from the stored serverData; the index always comes from the serverId column.
                ServerEntry serverEntry = gsonBuilder.create().fromJson(value, ServerEntry.class);
                server.name = serverEntry.name;
                server.host = serverEntry.host;
                server.country = serverEntry.country;
                server.city = serverEntry.city;
                server.details = serverEntry.details;
                server.favourite = serverEntry.favourite;
                favouriteServers.add(server);
            } while(cursor.moveToNext());
        }
        // The cursor is closed after the loop; the returned entries hold their own field values,
        // so they stay usable.
        cursor.close();
        return favouriteServers;
    }

    /**
     * Reads FilterServer the same way getUserFavourites reads its table. filterServerId becomes
     * index and filterServerData is parsed as JSON for the remaining fields.
     */
    public ArrayList<ServerEntry> getFilterServers() {
        ArrayList<ServerEntry> favouriteServers = new ArrayList<>();
        Cursor cursor = this.getWritableDatabase().rawQuery("SELECT * FROM FilterServer", null);
        if(cursor.moveToFirst()) {
            do {
                ServerEntry server = new ServerEntry();
                server.index = cursor.getInt(0);
                String value = cursor.getString(1);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeSpecialFloatingPointValues();
                gsonBuilder.serializeNulls();
                ServerEntry serverEntry = gsonBuilder.create().fromJson(value, ServerEntry.class);
                server.name = serverEntry.name;
                server.host = serverEntry.host;
                server.country = serverEntry.country;
                server.city = serverEntry.city;
                server.details = serverEntry.details;
                server.favourite = serverEntry.favourite;
                favouriteServers.add(server);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return favouriteServers;
    }

    /**
     * Each Notification row becomes an InfoRecord, with title going into name, message into
     * description and count into count. No JSON parsing is involved, and an empty table returns an
     * empty list.
     */
    public ArrayList<InfoRecord> getNotifications() {
        ArrayList<InfoRecord> recordArrayList = new ArrayList<>();
        Cursor cursor = this.getWritableDatabase().rawQuery("SELECT * FROM Notification", null);
        if(cursor.moveToFirst()) {
            do {
                InfoRecord notificationEntity = new InfoRecord();
                notificationEntity.name = cursor.getString(0);
                notificationEntity.description = cursor.getString(1);
                notificationEntity.count = cursor.getInt(2);
                recordArrayList.add(notificationEntity);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return recordArrayList;
    }
}
