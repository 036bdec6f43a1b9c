/*
 * Callable that reads the current VPN status through the SDK's configurator and caches the
 * configurator, the status object and its status code on the HomePresenter. It returns TRUE on
 * success; on any exception it stores a KSException in holder.error and returns FALSE.
 */
package app.home;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class VpnStatusLoader implements Callable<Boolean> {

    public final HomePresenter holder;

    public VpnStatusLoader(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public final Boolean call() {
        try {
            holder.statusCode = (holder.vpnStatus = (holder.vpnConfigurator = VPNUFacade.getInstance().getVpnuConfigurator()).getVpnStatus()).getStatusCode();
            return Boolean.TRUE;
        } catch (Exception e) {
            // Exceptions that are not KSException are wrapped in a default response with code -1,
            // so holder.error always holds a KSException.
            holder.error = e instanceof KSException ? (KSException) e : new KSException(new KSDefaultResponse(e, -1));
            return Boolean.FALSE;
        }
    }
}
