/*
 * Shows MenuItem protocols as a checkbox list, with each checkbox mirroring its item's enabled
 * flag. The checkbox and the whole row get separate listeners built from this adapter and the
 * position. selectItem makes the single choice: it flags the chosen item and clears the rest,
 * saves the title under SELECTED_PROTOCOL, updates the caller's label and redraws every row.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import e.i.a.v.menu.MenuItem;
import app.storage.PreferenceStore;

import java.util.List;

public class ProtocolAdapter extends RecyclerView.Adapter {
    public List<MenuItem> protocols;
    public PreferenceStore preferences;
    /**
     * A label owned by the caller, which selectItem fills with the saved protocol title.
     */
    public TextView selectedLabel;

    public ProtocolAdapter(Context mContext, List<MenuItem> protocols, TextView protocolLabel) {
        this.protocols = protocols;
        this.selectedLabel = protocolLabel;
        this.preferences = new PreferenceStore(mContext);
    }

    @Override
    public int getItemCount() {
        return this.protocols.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        ProtocolViewHolder menuViewHolder = (ProtocolViewHolder) holder;
        try {
            MenuItem menuItem = this.protocols.get(pos);
            menuViewHolder.name.setText(menuItem.title);
            menuViewHolder.checkBox.setChecked(menuItem.enabled);
            menuViewHolder.checkBox.setOnClickListener(new ItemSelectListener(ProtocolAdapter.this, pos));
            menuViewHolder.itemView.setOnClickListener(new ItemActionListener(ProtocolAdapter.this, pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_protocols, parent, false);
        return new ProtocolViewHolder(view);
    }

    public class ProtocolViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView name;

        public ProtocolViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.cbSelected);
            this.name = view.findViewById(R.id.tvProtocolName);
        }

    }

    /**
     * Example: with three protocols and position 1, the flags become false, true, false and only
     * the second title is written. A position outside 0..size-1 clears every flag, writes nothing
     * and leaves the label unchanged.
     */
    public final void selectItem(int position) {
        SharedPreferences prefs;
        for (int i = 0; i < this.protocols.size(); i++) {
            MenuItem menuItem;
            if (i == position) {
                menuItem = this.protocols.get(i);
                menuItem.enabled = true;
                this.preferences.editor.putString("SELECTED_PROTOCOL", this.protocols.get(i).title);
                this.preferences.editor.commit();
                TextView textView = this.selectedLabel;
                // The label is filled from the value read back out of the "EasyPreferencePref"
                // file after the commit, not from the title directly. It therefore shows whatever
                // that file holds under SELECTED_PROTOCOL.
                prefs = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
                textView.setText(prefs.getString("SELECTED_PROTOCOL", ""));
            } else {
                menuItem = this.protocols.get(i);
                menuItem.enabled = false;
            }
        }
        // A full refresh is needed because every row's checkbox may change, not just the chosen
        // one.
        notifyDataSetChanged();
    }
}
