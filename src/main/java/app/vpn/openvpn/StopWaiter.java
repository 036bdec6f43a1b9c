/*
 * Releases the given semaphore on each onFinished, so the second acquire in stopConnection can
 * return; onError releases nothing.
 */
package app.vpn.openvpn;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

import java.util.concurrent.Semaphore;

public class StopWaiter implements OpenVpnThreadListener {

    public final Semaphore semaphore;

    public StopWaiter(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public void onError(Exception e) {
        e.getMessage();
    }

    @Override
    public void onFinished() {
        semaphore.release();
    }
}
