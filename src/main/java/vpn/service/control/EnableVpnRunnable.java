/*
 * Asks the receiver's service to enable the VPN; a KSException from enableVPN is only printed, so
 * the failure goes no further and nothing is retried.
 */
package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

public class EnableVpnRunnable implements Runnable{
    public final VPNUService.NotificationActionReceiver owner;
    public EnableVpnRunnable(VPNUService.NotificationActionReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.service.enableVPN();
        } catch (KSException e) {
            e.printStackTrace();
        }
    }
}
