package app.ui.notification;

import android.view.View;

import com.galteza.vpn.activities.notification.NotificationActivity;

public final class NotificationClearListener implements View.OnClickListener {

    public final NotificationActivity activity;

    public NotificationClearListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NotificationActivity tmp = activity;
        tmp.database.getWritableDatabase()
                .execSQL("UPDATE Notification SET count = 0");
        tmp.finish();
    }
}
