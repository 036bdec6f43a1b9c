/*
 * Timer task that sets the given notification receiver's public handled flag back to false each
 * time the timer runs it.
 */
package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

import java.util.TimerTask;

public class ClearFlagTask extends TimerTask {

    public final VPNUService.NotificationActionReceiver owner;
    public ClearFlagTask(VPNUService.NotificationActionReceiver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.handled = false;
    }
}
