/*
 * Adapter for the server search list, built on FilterableListAdapter. Each row shows a server's
 * name, description and an icon loaded with Glide, and a click goes to a ServerSelectListener for
 * that entry. Searching runs through SearchFilter, which reads filteredItems, builds the matches
 * off the UI thread, then swaps them into items and refreshes the list. The filter never changes
 * filteredItems; only items is replaced.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.history.FilterableListAdapter;
import app.serverlist.ServerEntry;
import app.storage.PreferenceStore;

import com.galteza.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class SearchServerAdapter extends FilterableListAdapter<ServerEntry, SearchServerAdapter.SearchServerViewHolder> {

    public PreferenceStore preferences;
    public Context context;

    public SearchServerAdapter(LayoutInflater inflater, Context context) {
        super(inflater);
        this.context = context;
        this.preferences = new PreferenceStore(context);
    }

    @Override
    public SearchServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_search_servers, parent, false);
        return new SearchServerViewHolder(view);
    }

    @Override
    public void bindItem(ServerEntry item, SearchServerViewHolder holder, int position) {
        try {
            // A null name shows as "Unknown". Any exception while binding is printed, which can
            // leave the row partly bound.
            holder.serverName.setText(item.details.getName() != null ? item.details.getName() : "Unknown");
            holder.serverDescription.setText(item.details.getDescription());

            // load the server icon, falling back to the default server drawable
            String iconUrl = item.details.getIconUrl();
            // ic_server shows as the placeholder while the icon loads.
            com.bumptech.glide.Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_server).into(holder.serverImage);
            holder.itemView.setOnClickListener(new ServerSelectListener(this,item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new SearchFilter bound to this adapter.
        return new SearchFilter(this);
    }

    @Override
    public int getMaxItems() {
        // Reports a cap of 80 to the base adapter.
        return 80;
    }

    public class SearchServerViewHolder extends RecyclerView.ViewHolder {
        public ImageView serverImage;
        public TextView serverName;
        public TextView serverDescription;

        public SearchServerViewHolder(View itemView) {
            super(itemView);
            this.serverImage = itemView.findViewById(R.id.ivServerImage);
            this.serverName = itemView.findViewById(R.id.tvServerName);
            this.serverDescription = itemView.findViewById(R.id.tvServerDescription);
        }
    }

    public class SearchFilter extends Filter {
        public final SearchServerAdapter adapter;

        public SearchFilter(SearchServerAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /**
         * Builds the matching list and hands it back in results.values. It runs on a worker
         * thread, so items itself is replaced only in publishResults.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // constraint must be non-null, because toString() is called on it.
            String searchValue = constraint.toString();

            List<ServerEntry> items;
            if (searchValue.isEmpty()) {
                // An empty query gives the very same list object as filteredItems, not a copy.
                items = adapter.filteredItems;
            } else {
                items = new ArrayList<>();
                for (ServerEntry item : adapter.filteredItems) {
                    // Matching is a case-insensitive substring test on item.name, not on the
                    // details name shown in the row; a query "FRA" matches a name "Frankfurt".
                    if (item.name.toLowerCase().contains(searchValue.toLowerCase())) {
                        items.add(item);
                    }
                }
            }

            results.values = items;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces items with the list built in performFiltering before calling notifyDataSetChanged().
            adapter.items = (ArrayList<ServerEntry>) results.values;
            // A full refresh is used because the whole list object has been swapped, so no single
            // changed item is known.
            adapter.notifyDataSetChanged();
        }
    }
}
