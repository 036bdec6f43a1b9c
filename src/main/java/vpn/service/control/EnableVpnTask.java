/*
 * Enables the VPN on the given service; if enableVPN throws KSException, the response message is
 * read, the stack trace printed, and disableVPN is called on the same service.
 */
package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

public final class EnableVpnTask implements Runnable {


    public final VPNUService service;


    public EnableVpnTask(VPNUService service) {
        this.service = service;
    }


    @Override
    public final void run() {
        VPNUService service = this.service;
        try {
            service.enableVPN();
        } catch (KSException e) {
            e.getResponse().getResponseMessage();
            e.printStackTrace();
            service.disableVPN();
        }
    }


}
