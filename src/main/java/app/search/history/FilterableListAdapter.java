/*
 * Base RecyclerView adapter for a list of suggestion items of type S: subclasses create view
 * holders and bind one item per row. setSuggestions swaps in a new list and redraws every row, and
 * the row count follows items rather than filteredItems.
 */
package app.search.history;

import android.view.LayoutInflater;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements Filterable {
    public final LayoutInflater inflater;
    public List<S> items = new ArrayList<>();
    public List<S> filteredItems = new ArrayList<>();
    public int visibleLimit = 5;

    public FilterableListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        bindItem(items.get(position), holder, position);
    }

    public abstract void bindItem(S item, V holder, int position);

    public void setSuggestions(List<S> suggestions) {
        // Both fields end up referring to the caller's own list, so later changes to that list
        // show through the adapter.
        items = suggestions;
        filteredItems = suggestions;
        notifyDataSetChanged();
    }

    public abstract int getMaxItems();

    @Override
    public Filter getFilter() {
        return null;
    }

    // Implemented by the search bar that receives the adapter's item events.
    public interface SearchBarTarget {}
}
