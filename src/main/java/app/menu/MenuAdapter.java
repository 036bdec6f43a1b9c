/*
 * Binds a list of LabeledValue items into custom_menu rows for a RecyclerView. Each row shows a
 * name, a description and a Glide-loaded icon, and clicks go to MenuClickListener with the row's
 * position. The adapter holds the caller's own list, so changes to it show only after the
 * RecyclerView notify calls.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galteza.vpn.R;
import app.model.LabeledValue;

import java.util.ArrayList;

/**
 * Menu rows with title, description and an icon loaded through Glide from item.count.
 */
public class MenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<LabeledValue> items;

    public MenuAdapter(Context mContext, ArrayList<LabeledValue> itemList) {
        this.context = mContext;
        this.items = itemList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        // The cast holds because onCreateViewHolder only ever makes MenuViewHolder.
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        // Any exception is logged and the row is left partly bound.
        try {
            LabeledValue item=items.get(pos);
            // The last row always hides its description and every other row shows it; both
            // branches set it because holders are recycled.
            if(pos==items.size()-1){
                // With four items, position 3 hides its description; with one item, that only row
                // hides it.
                menuViewHolder.description.setVisibility(View.GONE);
            }else{
                menuViewHolder.description.setVisibility(View.VISIBLE);
            }
            menuViewHolder.title.setText(item.name);
            menuViewHolder.description.setText(item.description);
            // item.count is the image source, and ic_server shows while it loads.
            Glide.with(context).load(item.count).placeholder(R.drawable.ic_server).into(menuViewHolder.icon);
            // The position is fixed when the row is bound, so a row that moves without being
            // rebound keeps its old position.
            menuViewHolder.itemView.setOnClickListener(new MenuClickListener(MenuAdapter.this,pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_menu, parent, false);
        // The parent's context replaces the constructor's and is the one Glide uses afterwards.
        context = parent.getContext();
        return new MenuViewHolder(view);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView icon;

        public MenuViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.ivImage);
            title = view.findViewById(R.id.tvTitle);
            description = view.findViewById(R.id.tvDescription);
        }
    }

}
