/*
 * Background callable that fetches the server list from the SDK facade, copies each non-VPS server
 * into the presenter's shared list and returns that list's size. The servers manager is also
 * stored on the presenter for later use. A KSException is recorded in presenter.lastError rather
 * than thrown, so the call still returns a count, which may be zero.
 */
package app.signup;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class LoadServersTask implements Callable {
    public final SignUpPresenter presenter;

    @Override
    public final Object call() {

        try {
            presenter.serversManager = VPNUFacade.getInstance().getServersManager();
            VPNUServersManager serversManager = presenter.serversManager;

            Iterator iterator = serversManager.getServers().iterator();

            // VPS servers are left out of the list
            while(iterator.hasNext()) {
                VPNUServer server = (VPNUServer)iterator.next();
                if (!server.isVps()) {
                 presenter.servers.add(server);
                }
            }

            Log.d( "signUp", "Server List: " +  presenter.servers.size());
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            builder.enableComplexMapKeySerialization();

            // Gson is set to write null fields and complex map keys, so the debug log shows every
            // field of each listed server.
            Log.d("signUp", "response parameters\n" + builder.create().toJson(presenter.servers));
        } catch (KSException e) {
            presenter.lastError = e;
        }

        return Integer.valueOf( presenter.servers.size());
    }

    public LoadServersTask(SignUpPresenter presenter) {
        this.presenter = presenter;
    }
}
