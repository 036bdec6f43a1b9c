/*
 * Lists InfoRecord messages as unread items. It has the same shape as the read-message adapter but
 * inflates item_message_un_read, so only the row layout differs. Each row's title and description
 * come from the record's name and description, and the constructor's Context is not stored.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;
import app.model.InfoRecord;

import java.util.ArrayList;

public class MessageUnreadAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; an empty list yields zero rows and no binds.
     */
    public ArrayList<InfoRecord> messages;

    public MessageUnreadAdapter(Context mContext, ArrayList<InfoRecord> messageList){
        this.messages=messageList;
    }

    @Override
    public int getItemCount(){
        return messages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        MessageUnreadViewHolder menuViewHolder=(MessageUnreadViewHolder)holder;
        // Exceptions are printed and swallowed, so a bad record leaves the row showing what it
        // held before.
        try {
            InfoRecord message = messages.get(pos);
            menuViewHolder.title.setText(message.name);
            menuViewHolder.description.setText(message.description);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType){
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_un_read, parent, false);
        final Context context=parent.getContext();
        return new MessageUnreadViewHolder(view);
    }

    public class MessageUnreadViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public TextView description;
        public MessageUnreadViewHolder(View view){
            super(view);
            ImageView icon=view.findViewById(R.id.ivMoveForward);
            title=view.findViewById(R.id.tvTitle);
            description=view.findViewById(R.id.tvDescription);
        }
    }

}
