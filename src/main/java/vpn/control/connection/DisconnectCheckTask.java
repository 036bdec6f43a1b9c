/*
 * Runnable that clears reconnectPending and acts only when the controller's statusCode is 2; any
 * other code leaves the VPN alone. If the network is not DISCONNECTED, it refreshes the network
 * state and then restarts the VPN by disabling it and enabling it again. If the network is
 * DISCONNECTED, it starts a separate DisablerWaitThread instead.
 */
package vpn.control.connection;

public final class DisconnectCheckTask implements Runnable {
    public final ReconnectManager controller;

    public DisconnectCheckTask(ReconnectManager reconnectManager) {
        this.controller = reconnectManager;
    }

    @Override
    public final void run() {
        ReconnectManager rc = this.controller;
        rc.reconnectPending = false;
        boolean netDisconnected = ReconnectManager.networkState == ReconnectManager.NetworkState.DISCONNECTED;
        if(rc.statusCode == 2 && !netDisconnected) {
            rc.updateNetworkState();
            rc.vpnControl.disableVPN();
            rc.enableVpnSafely();
        } else if(rc.statusCode == 2 && netDisconnected) {
            Thread disabler = new Thread(new ReconnectManager.DisablerWaitTask(rc), "DisablerWaitThread");
            disabler.start();
        }
    }

}
