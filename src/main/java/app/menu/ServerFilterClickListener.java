/*
 * Switches the server list tab. It marks only the tapped title selected, clears the activity's
 * server items and asks the activity to load the matching tab. When favouriteCount is above 0 the
 * tabs are favourites, recommended, allLocations; otherwise they are recommended, allLocations,
 * favourites. A position above 2 only clears the list.
 */
package app.menu;

import android.view.View;

import com.galteza.vpn.activities.serverList.ServerListActivity;

public final class ServerFilterClickListener implements View.OnClickListener {
    public final LocationTitleAdapter adapter;
    public final int position;

    public ServerFilterClickListener(LocationTitleAdapter locationTitleAdapter, int position) {
        this.adapter = locationTitleAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LocationTitleAdapter adapter = this.adapter;
        int position = this.position;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (position == i) {
                adapter.items.get(i).selected = true;
            } else {
                adapter.items.get(i).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        // adapter.context must be a ServerListActivity, or the cast throws.
        ServerListActivity activity = (ServerListActivity) adapter.context;
        activity.serverItems.clear();
        // The tab order differs depending on whether any favourites exist.
        if (activity.favouriteCount > 0) {
            if (position == 0) {
                // Only the first and third tabs call scrollToPosition, each with its own index.
                activity.binding.locationFilterList.scrollToPosition(0);
                activity.loadServersForTab("favourites");
            } else if (position == 1) {
                activity.loadServersForTab("recommended");
            } else if (position == 2) {
                activity.binding.locationFilterList.scrollToPosition(2);
                activity.loadServersForTab("allLocations");
            }
        } else if (position == 0) {
            activity.binding.locationFilterList.scrollToPosition(0);
            activity.loadServersForTab("recommended");
        } else if (position == 1) {
            activity.loadServersForTab("allLocations");
        } else if (position == 2) {
            activity.binding.locationFilterList.scrollToPosition(2);
            activity.loadServersForTab("favourites");
        }
    }
}
