package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.KSFacadeBase;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;

import app.servers.ServerListProvider;

/**
 * The SDK's entry point: prepare(...) once (from the Application), then the managers. The servers
 * manager and the VPN configurator are made on first use, on the prepared transport.
 */
public class VPNUFacade extends KSFacadeBase {

    private static VPNUFacade instance;
    private VPNUServersManager serversManager;

    private VPNUFacade() {
    }

    public static synchronized VPNUFacade getInstance() {
        if (instance == null) {
            instance = new VPNUFacade();
        }
        return instance;
    }

    public synchronized VPNUServersManager getServersManager() {
        if (serversManager == null) {
            serversManager = new ServerListProvider(getRequestTransport());
        }
        return serversManager;
    }

    /** The app's package; broadcasts between the app and its VPN service are limited to it. */
    public String getPackageName() {
        return getRequestTransport().getContext().getPackageName();
    }
}
