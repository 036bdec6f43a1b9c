/*
 * Runnable that disables the VPN through the controller's vpnControl on whichever thread or
 * handler runs it.
 */
package vpn.control.connection;

public final class DisableVpnTask implements Runnable {
    public final ReconnectManager controller;

    public DisableVpnTask(ReconnectManager reconnectManager) {
        this.controller = reconnectManager;
    }

    @Override
    public final void run() {
        this.controller.vpnControl.disableVPN();
    }

}
