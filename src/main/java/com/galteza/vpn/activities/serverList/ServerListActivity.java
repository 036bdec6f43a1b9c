/*
 * Shows the server list in three tabs (favourites, recommended and all locations), with a
 * horizontal row of tab titles above a vertical list. onCreate parses the server list JSON saved
 * under SERVER_LIST and counts the stored favourites, then starts on the favourites tab when there
 * is at least one and on recommended otherwise. loadServersForTab fills the shared serverItems
 * field, markFavourites flags entries whose index matches a stored favourite, and setupServerList
 * swaps in a fresh ServerListAdapter over serverItems. When a child activity started with
 * activityRequestCode returns OK, this screen passes OK back and closes.
 */
package com.galteza.vpn.activities.serverList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;

import app.ui.binding.ServerListBindingBase;
import app.common.BaseActivity;
import app.menu.LocationTitleAdapter;
import app.menu.ServerListAdapter;
import app.model.ServerListHolder;
import app.serverlist.FilterItem;
import app.serverlist.SaveFilterClickListener;
import app.serverlist.ServerEntry;
import app.serverlist.ServerListCloseListener;
import app.storage.AppDatabaseHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class ServerListActivity extends BaseActivity {
    public ArrayList<ServerEntry> serverItems;
    public ServerListAdapter serverAdapter;
    public LocationTitleAdapter sectionAdapter;
    public ArrayList<FilterItem> sectionItems;
    public ServerListBindingBase binding;
    public Activity activity = this;
    public int favouriteCount = 0;
    public LinearLayoutManager layoutManager;
    public AppDatabaseHelper serverDatabase;
    public ServerListHolder serverResponse;
    public int activityRequestCode = firstState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_server_list);
        serverDatabase = new AppDatabaseHelper(activity);
        // Counted once here; the count decides both the starting tab and the order of the tab
        // titles below.
        favouriteCount = serverDatabase.getUserFavourites().size();
        binding.getRoot().animate().setDuration(1000).alpha(1.0f);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.backIcon.setOnClickListener(new ServerListCloseListener(this));
        binding.searchIcon.setOnClickListener(new SaveFilterClickListener(this));
            try{
                serverItems = new ArrayList<>();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeSpecialFloatingPointValues();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                // Reads the SERVER_LIST key, the same key SignUpActivity.showServers writes its
                // JSON to.
                final SharedPreferences prefs = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Gson returns null for an empty string, so a missing key leaves serverResponse
                // null and no tab is loaded, and serverItems stays the empty list made above.
                serverResponse = gson.fromJson(prefs.getString("SERVER_LIST", ""), ServerListHolder.class);
                if(serverResponse != null){
                    if(favouriteCount > 0){
                        loadServersForTab("favourites");
                    } else {
                        loadServersForTab("recommended");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The selected tab comes first and is the only one flagged true: with favourites the
            // order is favourites, recommended, all locations; without them favourites moves to
            // the end.
            sectionItems = new ArrayList<>();
            if(favouriteCount > 0){
                sectionItems.add(new FilterItem(getString(R.string.favourites), true));
                sectionItems.add(new FilterItem(getString(R.string.recommended), false));
                sectionItems.add(new FilterItem(getString(R.string.all_locations), false));
            } else {
                sectionItems.add(new FilterItem(getString(R.string.recommended), true));
                sectionItems.add(new FilterItem(getString(R.string.all_locations), false));
                sectionItems.add(new FilterItem(getString(R.string.favourites), false));
            }
            sectionAdapter = new LocationTitleAdapter(activity, sectionItems);
            binding.locationFilterList.setAdapter(sectionAdapter);
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            binding.locationFilterList.setLayoutManager(layoutManager);
            // Runs even when loading failed or was skipped, so the list view always gets an
            // adapter, at worst over an empty list.
            if(favouriteCount > 0){
                setupServerList("favourites");
            } else {
                setupServerList("recommended");
            }
    }

    /**
     * Appends to serverItems for the keys recommended and allLocations and replaces it for
     * favourites; any other string does nothing. In the first two cases each ServerEntry gets the
     * 1-based position i+1 and the server's priority, then favourites are flagged and the list is
     * shown from the top.
     */
    public final void loadServersForTab(String type) {
        switch (type){
            case "recommended":
                if(serverResponse != null && serverResponse.servers != null) {
                    for (int i = 0; i < serverResponse.servers.size(); i++) {
                        // Keeps only servers whose normalized workload is at most 35: a server at
                        // 35 is listed, one at 36 is not.
                        if (serverResponse.servers.get(i).getNormalizedWorkload() <= 35) {
                            String title = serverResponse.servers.get(i).getName();
                            String city = serverResponse.servers.get(i).getDescription();
                            int position = serverResponse.servers.get(i).getPriority();

                            serverItems.add(new ServerEntry((i+1), position, false, title, serverResponse.servers.get(i)));

                        }
                    }
                    markFavourites(type);
                    refreshServerList(type);
                }
                break;
            case "allLocations":
                if(serverResponse != null && serverResponse.servers != null) {
                    for(int i =0; i< serverResponse.servers.size(); i++){
                        String title = serverResponse.servers.get(i).getName();
                        String city = serverResponse.servers.get(i).getDescription();
                        int position = serverResponse.servers.get(i).getPriority();

                        serverItems.add(new ServerEntry((i+1), position, false, title, serverResponse.servers.get(i)));

                    }
                    markFavourites(type);
                    refreshServerList(type);
                }
                break;
            case "favourites":
                // Stored favourites are used as they are, so this case needs no markFavourites
                // pass and no server response.
                serverItems = serverDatabase.getUserFavourites();
                refreshServerList(type);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter and layout manager on every call; the layoutManager field is
     * overwritten, so afterwards it refers to the vertical list, not the tab row.
     */
    public final void setupServerList(final String type) {
        serverAdapter = new ServerListAdapter(activity, serverItems, type);
        binding.serverList.setAdapter(serverAdapter);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.serverList.setLayoutManager(layoutManager);
    }

    /**
     * Compares every stored favourite with every entry by index, so f favourites against n entries
     * take f × n checks. A match sets favourite to true, and nothing here sets it back to false.
     * Finishes by rebuilding the adapter.
     */
    public final void markFavourites(String type) {
        ArrayList<ServerEntry> favourites = new ArrayList<>();
        favourites = serverDatabase.getUserFavourites();
        if(favourites.size() > 0) {
            for (int i = 0; i < favourites.size(); i++) {
                for (int j = 0; j < serverItems.size(); j++) {
                    if (favourites.get(i).index == serverItems.get(j).index) {
                        serverItems.get(j).favourite = true;
                    }
                }
            }
        }
        setupServerList(type);
    }

    /**
     * Rebuilds the adapter and jumps to the first row; the scroll is skipped when the list is
     * empty.
     */
    public final void refreshServerList(String type){
        setupServerList(type);
        if(serverItems.size()>0)
            binding.serverList.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for activityRequestCode closes this screen, which passes OK with an
        // empty intent to whatever started it.
        if( resultCode == Activity.RESULT_OK && requestCode == activityRequestCode) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
