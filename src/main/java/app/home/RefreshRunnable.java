/*
 * Runnable that wraps the home activity's updateAccountStatusView, so that refresh can be passed
 * anywhere a Runnable is accepted.
 */
package app.home;

import com.galteza.vpn.activities.home.HomeActivity;

public final class RefreshRunnable implements Runnable {
    public final HomeActivity activity;

    public RefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.updateAccountStatusView();
    }
}
