/*
 * Routes taps on main menu rows by position, but only when the adapter's context is a
 * MenuActivity; in any other context the tap is ignored. Positions 0, 2 and 3 open AccountActivity
 * with keyData account, information or support. Position 1 opens settings and position 4 logs out.
 * Logout runs LogoutTask on the io scheduler and delivers its result on the main thread. Stream
 * errors are mapped through MenuErrorToFalseFunction and the outcome goes to LogoutObserver, and
 * all of this happens only while IS_SERVER_ON is false. Positions outside 0 to 4 do nothing.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.menu.AccountActivity;
import com.galteza.vpn.activities.menu.MenuActivity;
import com.galteza.vpn.activities.menu.SettingsActivity;

import e.i.a.v.menu.LogoutObserver;
import e.i.a.v.menu.LogoutTask;
import e.i.a.v.menu.MenuErrorToFalseFunction;
import e.i.a.v.menu.MenuPresenter;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;

    public MenuClickListener(MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Context context = adapter.context;
        if (context instanceof MenuActivity) {
            MenuActivity activity = (MenuActivity) context;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            if (position == 4) {
                                // The file is opened in private mode under the name
                                // EasyPreferencePref.
                                SharedPreferences sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref",
                                        Context.MODE_PRIVATE);
                                // A missing flag reads as false, so logout goes ahead when the
                                // flag was never written.
                                if (!sharedPreferences.getBoolean("IS_SERVER_ON", false)) {
                                    MenuPresenter presenter = activity.presenter;
                                    LogoutTask task = new LogoutTask(presenter);
                                    // The chain has the same shape as LoginPresenter.login, and
                                    // the task and observer share the activity's presenter.
                                    io.reactivex.Single.fromCallable(task).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(MenuErrorToFalseFunction.instance)
                                            .subscribe(new LogoutObserver(presenter));
                                } else {
                                    // While IS_SERVER_ON is true, the turn_off_server text is
                                    // shown and no logout starts.
                                    activity.showMessage(activity.context, activity.getString(R.string.turn_off_server));
                                }
                            }
                        } else {
                            activity.startActivity(new Intent(activity.context, AccountActivity.class)
                                    .putExtra("keyData", "support"));
                        }
                    } else {
                        activity.startActivity(new Intent(activity.context, AccountActivity.class)
                                .putExtra("keyData", "information"));
                    }
                } else {
                    activity.launchActivity(SettingsActivity.class);
                }
            } else {
                // The keyData values account, information and support are the type strings that
                // AccountMenuClickListener branches on.
                activity.startActivity(new Intent(activity.context, AccountActivity.class).putExtra("keyData", "account"));
            }
        }
    }
}
