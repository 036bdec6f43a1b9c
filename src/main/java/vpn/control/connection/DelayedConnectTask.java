/*
 * Runnable that clears the controller's checkPending flag. It then calls enableVpnSafely only when
 * the VPN is not active, the network is not trusted and vpnControl reports that configuration
 * setup is complete.
 */
package vpn.control.connection;

public final class DelayedConnectTask implements Runnable {
    public final ReconnectManager controller;

    public DelayedConnectTask(ReconnectManager reconnectManager) {
        this.controller = reconnectManager;
    }

    @Override
    public final void run() {
        ReconnectManager rc = this.controller;
        rc.checkPending = false;
        if (!rc.isVpnActive() && !rc.isTrustedNetwork() && rc.vpnControl.isConfigurationSetupCompleted()) {
            rc.enableVpnSafely();
        }

    }

}
