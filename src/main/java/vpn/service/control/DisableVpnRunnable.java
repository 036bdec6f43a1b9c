package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

/**
 * Disables the VPN through the notification action receiver's service when run.
 */
public class DisableVpnRunnable implements Runnable {

    public final VPNUService.NotificationActionReceiver owner;
    public DisableVpnRunnable(VPNUService.NotificationActionReceiver owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.service.disableVPN();
    }
}
