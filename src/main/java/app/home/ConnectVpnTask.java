/*
 * Callable that starts a VPN connection to one server through the SDK configurator, leaving the
 * configurator and status on the shared HomePresenter. The steps run in order: fetch the
 * configurator, read the status, prepare, set up with the server and a protocol chosen from saved
 * preferences, then start. It returns true once startVpn returns. Any exception stops the
 * sequence, is stored in presenter.error and yields false.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.VPNApplication;

import java.util.concurrent.Callable;

public final class ConnectVpnTask implements Callable<Boolean> {
    public final HomePresenter presenter;
    public final VPNUServer server;

    public ConnectVpnTask(HomePresenter presenter, VPNUServer server) {
        this.presenter = presenter;
        this.server = server;
    }

    public final Boolean call() {
        boolean started;
        try {
            presenter.vpnConfigurator = VPNUFacade.getInstance().getVpnuConfigurator();
            // The status is read before prepare, so vpnStatus holds the state from before this
            // connection attempt.
            presenter.vpnStatus = presenter.vpnConfigurator.getVpnStatus();
            presenter.vpnConfigurator.prepare();
            SharedPreferences sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
            // The settings screen stores its title ("BlufVpn Wise Preferred Udp"); UDP is chosen
            // when that title names wise-preferred-udp. A missing value or any other value uses TCP.
            presenter.vpnConfigurator.setup(server, sharedPreferences.getString("SELECTED_PROTOCOL", "").replace("BlufVpn ", "").replace(' ', '-').equalsIgnoreCase("wise-preferred-udp") ? new VPNUProtoConfig("wise-preferred-udp") : new VPNUProtoConfig("wise-preferred-tcp"));
            presenter.vpnConfigurator.startVpn();
            started = true;
        } catch (Exception e) {
            // Failures other than KSException are wrapped with code -1, so an error stored by this
            // task is always a KSException.
            presenter.error = e instanceof KSException ? (KSException) e : new KSException(new KSDefaultResponse(e, -1));
            started = false;
        }
        return started;
    }
}
