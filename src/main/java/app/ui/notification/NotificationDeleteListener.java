/*
 * Click handler that deletes every Notification row, then asks the activity to refresh its lists
 * and hides both the unread and read sections.
 */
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
        activity.database.getWritableDatabase()
                .execSQL(" delete from Notification");
        // The delete runs first, so updateLists reloads from a table that is already empty.
        activity.updateLists();
        activity.binding.llUnRead.setVisibility(View.GONE);
        activity.binding.llRead.setVisibility(View.GONE);
    }
}
