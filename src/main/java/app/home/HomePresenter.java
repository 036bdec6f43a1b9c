package app.home;

import app.common.ValueHolder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAccountManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;

import java.util.ArrayList;
import java.util.List;

import n.k0;

/**
 * Shared state for the home screen. Background tasks write error, servers and the configurators,
 * and observers read them on delivery.
 */
public class HomePresenter extends ValueHolder<VpnView> {
    public VPNUConfigurator configurator;
    public VPNUConfigurator vpnConfigurator;
    public VPNUConfigurator stopConfigurator;
    public VpnStatus vpnStatus;
    public KSException error;
    public KSAccountManager accountManager;
    public KSAccountStatus accountStatus = null;
    public VPNUServersManager serversManager;
    /**
     * LoadServersTask appends to this list without clearing it.
     */
    public List<VPNUServer> servers = new ArrayList();
    public int serverCount = 0;
    public p.d<k0> registerCall;

    public HomePresenter(VpnView value) {
        super(value);
    }

    /**
     * The loaded status goes to showAccountStatus. On failure the view gets the message from the
     * stored error's response.
     */
    public void loadAccountStatus() {
        new k.a.k.e.b.a<>(new AccountStatusLoader(this)).b().f(k.a.l.a.b).a(k.a.g.a.a.a()).b(new StatusFallbackMapper(this)).d(new k.a.c_2<KSAccountStatus>() {
            public void a(k.a.h.b d) {
            }

            public void d(KSAccountStatus t) {
                HomePresenter.this.value.showAccountStatus(t);
            }

            public void b(Throwable e) {
                HomePresenter.this.value.onError2(HomePresenter.this.error.getResponse().getResponseMessage());
            }

            public void c() {
            }
        });
    }
}
