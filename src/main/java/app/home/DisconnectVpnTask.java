/*
 * Callable that stops the active VPN through the SDK configurator. It returns true when stopVpn
 * completes without a KSException, and it shares HomePresenter with the connect and load tasks.
 */
package app.home;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class DisconnectVpnTask implements Callable<Boolean> {
    public final HomePresenter presenter;

    public DisconnectVpnTask(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public final Boolean call() {
        boolean stopped;
        try {
            // Keeps the configurator in stopConfigurator for DisconnectResultObserver. A
            // KSException is stored and reported as false.
            this.presenter.stopConfigurator = VPNUFacade.getInstance().getVpnuConfigurator();
            // Only KSException is caught here; any other exception propagates to whatever runs the
            // callable.
            this.presenter.stopConfigurator.stopVpn();
            stopped = true;
        } catch (KSException e) {
            this.presenter.error = e;
            stopped = false;
        }
        return stopped;
    }
}
