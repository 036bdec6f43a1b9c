/*
 * Process-wide singleton built on KSFacadeBase that creates the VPN managers lazily from the
 * request transport and its context. Each manager is created once and then returned on every later
 * call. The servers and network-prefs managers are cached in the facade, while the configurator is
 * kept in VpnConfigurator's static field.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.KSFacadeBase;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUNetworkPrefsManager;

import app.servers.ServerListProvider;
import app.vpn.NetworkPrefs;
import app.vpn.VpnConfigurator;
import vpn.control.connection.VpnConfigBuilder;

/**
 * The SDK's entry point: prepare(...) once (from the Application), then the managers. The servers
 * manager and the VPN configurator are made on first use, on the prepared transport.
 */
public class VPNUFacade extends KSFacadeBase {

    private static VPNUFacade instance;
    private VPNUServersManager serversManager;
    private VPNUNetworkPrefsManager networkPrefsManager;

    private VPNUFacade() {
    }

    public static synchronized VPNUFacade getInstance() {
        if (instance == null) {
            instance = new VPNUFacade();
        }
        return instance;
    }

    /**
     * Synchronized on the facade, so two threads calling at the same moment still share one
     * manager; the network-prefs getter works the same way.
     */
    public synchronized VPNUServersManager getServersManager() {
        if (serversManager == null) {
            serversManager = new ServerListProvider(getRequestTransport());
        }
        return serversManager;
    }

    public VPNUConfigurator getVpnuConfigurator() {
        // Locks VpnConfigurator.class rather than the facade because the instance lives in that
        // class's static field; context and configBuilder are set before the instance is stored,
        // so it is never stored half-configured.
        synchronized (VpnConfigurator.class) {
            if (VpnConfigurator.instance == null) {
                VpnConfigurator configurator = new VpnConfigurator();
                // The application context keeps the long-lived configurator from holding an
                // Activity, and the network-prefs manager below does the same.
                configurator.context = getRequestTransport().getContext().getApplicationContext();
                configurator.configBuilder = new VpnConfigBuilder(getRequestTransport());
                VpnConfigurator.instance = configurator;
            }
        }
        return VpnConfigurator.instance;
    }

    public synchronized VPNUNetworkPrefsManager getVpnuNetworkPrefsManager() {
        if (networkPrefsManager == null) {
            networkPrefsManager = new NetworkPrefs(getRequestTransport().getContext().getApplicationContext());
        }
        return networkPrefsManager;
    }

    /** The app's package; broadcasts between the app and its VPN service are limited to it. */
    public String getPackageName() {
        return getRequestTransport().getContext().getPackageName();
    }
}
