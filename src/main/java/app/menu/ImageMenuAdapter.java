/*
 * Binds a list of LabeledValue entries into custom_data rows, each with a title, an optional
 * description and an icon fetched with Glide. When the adapter is built with type "support", the
 * row at position 1 is dimmed, disabled, pushed down and topped with a coming-soon badge. Every
 * other row in that list is reset to the plain look. Taps are handed to an
 * AccountMenuClickListener made from this adapter and the row position.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galteza.vpn.R;
import app.model.LabeledValue;

import java.util.ArrayList;

public class ImageMenuAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<LabeledValue> items;
    /**
     * Compared with "support" on each bind. Any other value, including the empty default, leaves
     * the container's alpha, enabled state and layout params exactly as the layout inflated them.
     */
    public String type="";

    public ImageMenuAdapter(Context mContext, ArrayList<LabeledValue> itemList, String type) {
        this.context = mContext;
        this.items = itemList;
        this.type=type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        ImageMenuViewHolder menuViewHolder = (ImageMenuViewHolder) holder;
        // Any exception here is printed and swallowed, for example a NullPointerException from a
        // null description. The row then keeps whatever state was set before the failing step.
        try {
            if(type.equals("support")){ // if support add coming soon badge,disable layout,increase margin
                if(pos==1){
                    menuViewHolder.container.setAlpha(0.3f);
                    menuViewHolder.container.setEnabled(false);
                    menuViewHolder.comingSoonLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp, so the 90-pixel gap above the disabled
                    // row looks larger or smaller depending on screen density.
                    layoutParams.setMargins(0, 90, 0, 0);
                    menuViewHolder.container.setLayoutParams(layoutParams);
                } else {
                    // A recycled holder of position 1 gets the plain row back.
                    menuViewHolder.container.setAlpha(1f);
                    menuViewHolder.container.setEnabled(true);
                    menuViewHolder.comingSoonLayout.setVisibility(View.GONE);
                    menuViewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            LabeledValue item=items.get(pos);
            menuViewHolder.title.setText(item.name);
            // An empty description collapses its view with GONE so the title takes the space. The
            // text is also cleared so a recycled row shows nothing stale.
            if (item.description.equals("")) {
                menuViewHolder.description.setText("");
                menuViewHolder.description.setVisibility(View.GONE);
            } else {
                menuViewHolder.description.setText(item.description);
                menuViewHolder.description.setVisibility(View.VISIBLE);
            }
            // item.count is handed to Glide as the image source, and ic_move_forward shows in the
            // icon while the load is in progress.
            Glide.with(context).load(item.count).placeholder(R.drawable.ic_move_forward).into(menuViewHolder.icon);
            menuViewHolder.itemView.setOnClickListener(new AccountMenuClickListener(ImageMenuAdapter.this, pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_data, parent, false);
        // Captures the parent's context for the later Glide calls, replacing the one given to the
        // constructor.
        context = parent.getContext();
        return new ImageMenuViewHolder(view);
    }

    public class ImageMenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView icon;
        public RelativeLayout comingSoonLayout;
        public LinearLayout container;

        public ImageMenuViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.ivMoveForward);
            title = view.findViewById(R.id.tvTitle);
            description = view.findViewById(R.id.tvDescription);
            comingSoonLayout=view.findViewById(R.id.rlComingSoon);
            container=view.findViewById(R.id.linearLayout);
        }
    }

}
