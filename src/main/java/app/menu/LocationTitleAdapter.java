/*
 * Shows FilterItem names as a list of titles. Each row holds two text views, one styled for the
 * selected state and one for the unselected, and only the one matching item.selected is visible.
 * The selection itself is never changed here; each row hands this adapter and its position to a
 * ServerFilterClickListener.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;
import app.serverlist.FilterItem;

import java.util.ArrayList;

public class LocationTitleAdapter extends RecyclerView.Adapter {

    public ArrayList<FilterItem> items;
    public Context context;

    public LocationTitleAdapter(Context mContext, ArrayList<FilterItem> itemList) {
        this.context = mContext;
        this.items = itemList;


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        LocationTitleViewHolder menuViewHolder = (LocationTitleViewHolder) holder;

        FilterItem item = items.get(pos);
        // Both views get their visibility set on every bind, so a recycled holder never shows
        // both. Only the visible view receives the name.
        if (item.selected) {
            menuViewHolder.selectedTitle.setText(item.name);
            menuViewHolder.selectedTitle.setVisibility(View.VISIBLE);
            menuViewHolder.unselectedTitle.setVisibility(View.GONE);
        } else {
            menuViewHolder.unselectedTitle.setText(item.name);
            menuViewHolder.unselectedTitle.setVisibility(View.VISIBLE);
            menuViewHolder.selectedTitle.setVisibility(View.GONE);

        }

        menuViewHolder.itemView.setOnClickListener(new ServerFilterClickListener(LocationTitleAdapter.this,pos));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_location_title, parent, false);
        // Replaces the constructor's context with the parent's, though binding here does not read
        // it.
        context = parent.getContext();
        return new LocationTitleViewHolder(view);
    }

    public class LocationTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView selectedTitle;
        public TextView unselectedTitle;


        public LocationTitleViewHolder(View view) {
            super(view);
            selectedTitle = view.findViewById(R.id.tvFilterNameSelected);
            unselectedTitle = view.findViewById(R.id.tvFilterNameUnSelected);

        }
    }

}
