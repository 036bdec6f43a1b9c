/*
 * ConnectivityManager callback that treats a network becoming available and a network being lost
 * the same way: in both cases it calls ReconnectManager.scheduleRetry for its controller.
 */
package vpn.control.connection;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final ReconnectManager controller;

    public NetworkChangeCallback(ReconnectManager reconnectManager) {
        super();
        this.controller = reconnectManager;
    }

    /**
     * The NewApi suppression only silences lint's API-level warning; it does not change what runs
     * on older platforms.
     */
    @SuppressLint(value={"NewApi"})
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        ReconnectManager.scheduleRetry(this.controller);
    }

    @SuppressLint(value={"NewApi"})
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        ReconnectManager.scheduleRetry(this.controller);
    }
}
