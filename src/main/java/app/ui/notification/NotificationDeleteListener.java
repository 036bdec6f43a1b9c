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
        tmp.dbHelper.getWritableDatabase()
                .execSQL(" delete from Notification");
        tmp.reload();
        tmp.binding.emptyText.setVisibility(View.GONE);
        tmp.binding.emptyImage.setVisibility(View.GONE);
    }
}
