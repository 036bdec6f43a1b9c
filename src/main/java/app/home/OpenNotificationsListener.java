/*
 * Click listener that opens the notifications screen from the home activity through navigateTo on
 * BaseActivity, which HomeActivity extends.
 */
package app.home;

import android.view.View;

import app.common.BaseActivity;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.notification.NotificationActivity;

public final class OpenNotificationsListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenNotificationsListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        BaseActivity activity = this.activity;
        activity.navigateTo(NotificationActivity.class);
    }
}
