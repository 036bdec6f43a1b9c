/*
 * Click listener that opens the menu screen from the home activity through navigateTo, declared on
 * BaseActivity; no result is awaited.
 */
package app.home;

import android.view.View;

import app.common.BaseActivity;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.menu.MenuActivity;

public final class OpenMenuListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        BaseActivity activity = this.activity;
        activity.navigateTo(MenuActivity.class);
    }
}
