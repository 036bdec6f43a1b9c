package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

/**
 * Disables the VPN through the reconnect handler's service when run.
 */
public class DisableVpnRunnable implements Runnable {

    public final VPNUService.ReconnectHandler owner;
    public DisableVpnRunnable(VPNUService.ReconnectHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        this.owner.service.disableVPN();
    }
}
