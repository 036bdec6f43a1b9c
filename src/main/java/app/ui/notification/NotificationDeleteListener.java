package app.ui.notification;

import android.view.View;

import com.galteza.vpn.activities.notification.NotificationActivity;

public final class NotificationDeleteListener implements View.OnClickListener {
    
    public final NotificationActivity activity;

    public NotificationDeleteListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NotificationActivity tmp = activity;
        tmp.database.getWritableDatabase()
                .execSQL(" delete from Notification");
        tmp.updateLists();
        tmp.binding.llUnRead.setVisibility(View.GONE);
        tmp.binding.llRead.setVisibility(View.GONE);
    }
}
