/*
 * Click handler for the disconnect control. When online it stops the duration timer, notifies the
 * view through onRetry and runs DisconnectVpnTask on an I/O thread. The Boolean outcome is
 * delivered on the main thread to DisconnectResultObserver.
 */
package app.home;

import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.home.HomeActivity;

public final class DisconnectClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DisconnectClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        HomeActivity activity = this.activity;
        // Recorded before the network check, so it is set even when offline.
        activity.clickedViewId = it.getId();
        // Without a network only a toast shows and no task starts.
        if (activity.isNetworkConnected()) {
            activity.isConnected = true;
            // The timer stops before the stop task runs. Any error in the chain becomes false,
            // which DisconnectResultObserver reports.
            activity.binding.durationTimer.stop();
            HomePresenter presenter = activity.presenter;
            presenter.value.onRetry();
            // onErrorReturn comes after observeOn, so thrown errors reach the observer as false on
            // the main thread.
            io.reactivex.Single.fromCallable(new DisconnectVpnTask(presenter)).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(ErrorToFalseHandler.INSTANCE).subscribe(new DisconnectResultObserver(presenter));
        } else {
            activity.showToast(activity.activity, activity.getString(R.string.internet_error));
        }
    }
}
