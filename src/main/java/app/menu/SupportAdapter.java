/*
 * Adapter for a question-and-answer list built from KeyValue pairs. Each row shows the key as the
 * question and the value, parsed as HTML, as the answer. Each holder wires its container click to
 * an ExpandToggleListener given that holder, and the holder exposes the owning adapter through its
 * adapter field.
 */
package app.menu;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.servers2.KeyValue;

import com.galteza.vpn.R;

import app.common.util.text.MessageBuilder;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportViewHolder> {

    public Context context;
    public List<KeyValue> items;


    public SupportAdapter(Context context, List<KeyValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onBindViewHolder(SupportViewHolder holder, int position) {
        KeyValue keyValue = items.get(position);
        holder.questionText.setText(keyValue.key);
        // Html.fromHtml renders the value's markup, so tags show as formatting rather than as
        // literal text.
        holder.contentView.setText(Html.fromHtml(keyValue.value));
    }


    @Override
    public SupportViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = MessageBuilder.inflate(parent, R.layout.custom_support, parent, false);
        // context is switched to the parent's context whenever a holder is created.
        context = parent.getContext();
        return new SupportViewHolder(itemView);
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView questionText;
        public TextView contentView;
        public ImageView arrowView;
        /**
         * Reference to the enclosing adapter, reachable by whatever receives this holder.
         */
        public SupportAdapter adapter = SupportAdapter.this;

        public SupportViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.llMain);
            this.questionText = itemView.findViewById(R.id.tvQuestion);
            this.contentView = itemView.findViewById(R.id.tvAnswer);
            this.arrowView = itemView.findViewById(R.id.ivQuestion);
            // The listener is set once when the holder is created, so recycled rows keep the same
            // listener.
            container.setOnClickListener(new ExpandToggleListener(this));
        }

    }

}
