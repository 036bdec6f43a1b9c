/*
 * Runnable that connects to the VPN service through VpnServiceConnection, using the context held
 * by prefs, and tells it the trusted networks list changed; connection and remote failures are
 * only printed.
 */
package app.vpn;

import android.os.RemoteException;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import vpn.control.connection.VpnServiceConnection;

public final class TrustedNetworksNotifier implements Runnable {

    public final NetworkPrefs prefs;

    public TrustedNetworksNotifier(NetworkPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        try {
            VpnServiceConnection.getInstance().connect(prefs.context).notifyTrustedNetworksListChanged();
        } catch (RemoteException | KSException e) {
            e.printStackTrace();
        }
    }
}
