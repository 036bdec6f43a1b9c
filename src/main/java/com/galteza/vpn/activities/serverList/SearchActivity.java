/*
 * Shows a search bar whose suggestions are the servers that AppDatabaseHelper.getFilterServers
 * returns. onCreate loads that list first. Only when it holds at least one entry does
 * setupSearchBar build the adapter and open the bar, and only then is the SearchTextWatcher
 * attached. An empty list therefore leaves the bare layout with no suggestions and no watcher.
 */
package com.galteza.vpn.activities.serverList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.galteza.vpn.R;

import app.ui.binding.SearchBarBinding;
import app.common.BaseActivity;
import app.menu.SearchServerAdapter;
import app.serverlist.SearchTextWatcher;
import app.serverlist.ServerEntry;
import app.storage.AppDatabaseHelper;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    public ArrayList<ServerEntry> serverList;
    public AppDatabaseHelper serverDatabase;
    public SearchServerAdapter suggestionAdapter;
    public SearchBarBinding binding;
    public Activity activity = this;

    /**
     * Needs binding and serverList to be set first, which onCreate does; at most 3 suggestions
     * show at once, and the bar is opened right away so the screen starts with it expanded.
     */
    public final void setupSearchBar() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        suggestionAdapter = new SearchServerAdapter(inflater, activity);
        binding.searchBar.setMaxSuggestionCount(3);
        binding.searchBar.setArrowIcon(R.drawable.ic_back);
        binding.searchBar.setSearchIcon(R.drawable.ic_search);
        binding.searchBar.setClearIcon(R.drawable.ic_close);
        binding.searchBar.setHint(getString(R.string.search));
        suggestionAdapter.setSuggestions(serverList);
        binding.searchBar.setCustomSuggestionAdapter(suggestionAdapter);
        binding.searchBar.openSearch();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_search);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
            try{
                serverDatabase = new AppDatabaseHelper(activity);
                serverList = new ArrayList<>();
                serverList = serverDatabase.getFilterServers();
                Log.d(tag, ""+serverList.size());
                if(serverList.size()>0) {
                    setupSearchBar();
                    binding.searchBar.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
                }
            } catch (Exception e){
                // A database or setup failure is only logged, and the activity stays open on the
                // plain layout.
                e.printStackTrace();
                Log.d(tag, e.toString());
            }
        }
}
