/*
 * Adapter for the main server list. It binds each ServerEntry from servers into a row with name,
 * description, an icon loaded by Glide and a star checkbox that reflects item.favourite. The
 * star's click goes to a FavouriteToggleListener given the entry and its position, and the row's
 * click goes to a ServerConfigListener given the position. The constructor also creates an
 * AppDatabaseHelper and a PreferenceStore in public fields, and stores searchQuery as given.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.serverlist.ServerEntry;
import app.storage.AppDatabaseHelper;
import app.storage.PreferenceStore;

import com.galteza.vpn.R;

import app.common.util.text.MessageBuilder;

import java.util.ArrayList;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    public AppDatabaseHelper favouriteStore;
    public ArrayList<ServerEntry> servers;
    public Context context;
    public PreferenceStore preferences;
    public String searchQuery = "";

    public ServerListAdapter(Context context, ArrayList<ServerEntry> servers, String searchQuery) {
        this.context = context;
        this.servers = servers;
        this.searchQuery = searchQuery;
        favouriteStore = new AppDatabaseHelper(context);
        preferences = new PreferenceStore(context);
    }

    @Override
    public int getItemCount() {
        // servers must be non-null; its size is the row count.
        return this.servers.size();
    }


    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        try {
            ServerEntry item = servers.get(position);
            holder.nameText.setText(item.details.getName());
            holder.descriptionText.setText(item.details.getDescription());

            // load the server icon, falling back to the default server drawable
            String iconUrl = item.details.getIconUrl();
            com.bumptech.glide.Glide.with(context).load(iconUrl).placeholder(R.drawable.ic_server).into(holder.image);

            // The star drawable is set in both branches on every bind, so a recycled row never
            // keeps the previous entry's star.
            if (item.favourite)
                holder.favouriteCheckBox.setButtonDrawable(R.drawable.ic_star_selected);
            else
                holder.favouriteCheckBox.setButtonDrawable(R.drawable.ic_start_un_selected);

            // New listeners replace the recycled row's old ones on each bind.
            holder.favouriteCheckBox.setOnClickListener(new FavouriteToggleListener(this,item, position));
            holder.itemView.setOnClickListener(new ServerConfigListener(this,position));

        } catch (Exception e) {
            // Any exception while binding is printed, and the row may be left partly filled.
            e.printStackTrace();
        }
    }





    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = MessageBuilder.inflate(parent, R.layout.custom_server_list, parent, false);
        // context is replaced with the parent's context for each new holder, so later Glide loads
        // use that context.
        context = parent.getContext();
        return new ServerViewHolder(itemView);
    }


    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CheckBox favouriteCheckBox;
        public TextView nameText;
        public TextView descriptionText;

        public ServerViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.ivServerImage);
            this.favouriteCheckBox = itemView.findViewById(R.id.cbServerFavourites);
            this.nameText = itemView.findViewById(R.id.tvServerName);
            this.descriptionText = itemView.findViewById(R.id.tvServerDescription);
            TextView workLoadText = itemView.findViewById(R.id.tvServerWorkLoad);
        }
    }

}
