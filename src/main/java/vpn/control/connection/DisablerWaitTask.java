/*
 * Runnable that first resets the protocol of the VPNUService behind the controller's vpnControl
 * and only then disables the VPN. The cast throws ClassCastException if vpnControl is not a
 * VPNUService.
 */
package vpn.control.connection;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

public final class DisablerWaitTask implements Runnable {
    public final ReconnectManager controller;

    public DisablerWaitTask(ReconnectManager reconnectManager) {
        this.controller = reconnectManager;
    }

    @Override
    public final void run() {
        ((VPNUService)controller.vpnControl).vpnProtocol.resetVpn();
        controller.vpnControl.disableVPN();
    }

}
