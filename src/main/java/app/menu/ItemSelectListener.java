/*
 * Passes the position it was bound with to ProtocolAdapter.selectItem when tapped; the position is
 * fixed at bind time.
 */
package app.menu;

import android.view.View;

public final class ItemSelectListener implements View.OnClickListener {
    public final ProtocolAdapter adapter;
    public final int position;

    public ItemSelectListener(ProtocolAdapter protocolAdapter, int position) {
        this.adapter = protocolAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectItem(position);
    }
}
