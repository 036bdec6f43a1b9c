/*
 * Callable that fetches servers from the SDK's servers manager, appends the non-VPS ones to
 * presenter.servers, logs the list as JSON and returns the list size.
 */
package app.home;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;
import java.util.concurrent.Callable;

public final class LoadServersTask implements Callable<Integer> {
    public final HomePresenter presenter;

    public LoadServersTask(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public final Integer call() {
        int count;
        try {
            this.presenter.serversManager = VPNUFacade.getInstance().getServersManager();
            List<VPNUServer> list = this.presenter.serversManager.getServers();
            // Entries are appended to the existing list, and nothing here clears it, so the
            // returned count is the list's total size rather than just this fetch.
            for (VPNUServer it : list) {
                if (!it.isVps()) {
                    this.presenter.servers.add(it);
                }
            }
            Log.d("home", "Server List: " + this.presenter.servers.size());
            String v = new com.google.gson.GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create().toJson(this.presenter.servers);
            Log.d("home", "response parameters\n" + v);
            count = this.presenter.servers.size();
        } catch (KSException e) {
            // The error is kept on the presenter, and the current list size is returned instead of
            // failing.
            this.presenter.error = e;
            return this.presenter.servers.size();
        }
        return count;
    }
}
