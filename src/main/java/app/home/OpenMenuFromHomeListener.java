/*
 * Click listener on the home screen that opens the menu screen through the base activity's
 * navigateTo. It behaves the same as OpenMenuListener.
 */
package app.home;

import android.view.View;

import app.common.BaseActivity;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.menu.MenuActivity;

public final class OpenMenuFromHomeListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenMenuFromHomeListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        BaseActivity activity = this.activity;
        activity.navigateTo(MenuActivity.class);
    }
}
