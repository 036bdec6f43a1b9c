/*
 * Click handler that sets the count column to 0 on every row of the Notification table through the
 * activity's writable database, then finishes the activity; the rows themselves are kept.
 */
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
        activity.database.getWritableDatabase()
                .execSQL("UPDATE Notification SET count = 0");
        activity.finish();
    }
}
