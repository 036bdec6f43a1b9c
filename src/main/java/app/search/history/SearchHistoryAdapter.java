/*
 * Shows past search strings as rows, each inflated from a layout with a text view and a delete
 * icon. Tapping a row copies its text into the search bar's edit field; tapping the icon starts
 * the bar's list height animation and removes the entry from the bar's adapter. searchBar has to
 * hold a MaterialSearchBar before any tap, because both click handlers cast it to that type and
 * use its members.
 */
package app.search.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.galteza.vpn.R;

public class SearchHistoryAdapter extends FilterableListAdapter<String, SearchHistoryAdapter.HistoryViewHolder> {
    public SearchBarTarget searchBar;

    public SearchHistoryAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_last_request, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void bindItem(String item, HistoryViewHolder holder, int position) {
        // Reads from items at the row position, which is the same entry onBindViewHolder passed in
        // as item.
        holder.text.setText(items.get(position));
    }

    @Override
    public int getMaxItems() {
        return 50;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView delete;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            delete = itemView.findViewById(R.id.iv_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while the list is laid out again after a delete has no entry yet.
                    if (getAdapterPosition() < 0 || getAdapterPosition() >= items.size()) {
                        return;
                    }
                    // The tag carries the tapped entry to the type check and setText call below.
                    view.setTag(items.get(getAdapterPosition()));
                    // The search bar handles the tap: the chosen entry goes into its text field.
                    MaterialSearchBar bar = (MaterialSearchBar) searchBar;
                    if (view.getTag() instanceof String) {
                        bar.searchEdit.setText((String) view.getTag());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index guard: a value of getAdapterPosition() outside 0..size-1 skips the whole delete instead
                    // of throwing IndexOutOfBoundsException.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size()) {
                        view.setTag(items.get(getAdapterPosition()));
                        // Taken before the list changes, so the removal notice names the row the
                        // entry held.
                        int removedPosition = getAdapterPosition();
                        // The search bar handles the delete: resize the list and drop the entry.
                        MaterialSearchBar bar = (MaterialSearchBar) searchBar;
                        if (view.getTag() instanceof String) {
                            // Runs the bar's height animation between the values getListHeight
                            // gives for false and true, before the entry is removed.
                            bar.animateSuggestions(bar.getListHeight(false), bar.getListHeight(true));
                            // Edits the list of the adapter held by the bar, not this adapter's
                            // fields directly.
                            FilterableListAdapter adapter = bar.adapter;
                            Object tag = view.getTag();
                            // contains() skips an entry already gone; with duplicate strings,
                            // List.remove(Object) drops only the first match.
                            if (tag != null && adapter.items.contains(tag)) {
                                adapter.notifyItemRemoved(removedPosition);
                                adapter.items.remove(tag);
                                // Keeps filteredItems pointing at the same list as items after the
                                // removal.
                                adapter.filteredItems = adapter.items;
                            }
                        }
                    }
                }
            });
        }
    }
}
