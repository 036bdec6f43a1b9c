/*
 * Contract for controlling the VPN service from the app. prepare binds and starts status delivery,
 * setup chooses a server and protocol, startVpn and stopVpn switch the tunnel, and onFinish ends
 * the binding. setup has to come before startVpn, because startVpn connects with the last
 * configuration. Status changes reach the listeners added here.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;

import org.json.JSONObject;

import vpn.VpnActions;

/**
 * The app's handle on the VPN service. The calls that talk to the service bind to it and block,
 * so they run off the main thread.
 */
public interface VPNUConfigurator {

    /** Broadcast with each new status (int extra "STATUS_KEY"); prepare() registers for it. */
    String STATUS_NOTIFICATION_ACTION = VpnActions.getInstance().statusNotificationAction;

    /** Binds to the service and starts passing status broadcasts to the listeners. */
    void prepare() throws KSException;

    /** Unbinds and stops passing status broadcasts. */
    void onFinish();

    void setLogDirectory(String logDirectory);

    /** Clears the last configuration, disabling the VPN, and stops the service. */
    void onLogout();

    /**
     * Listeners hear about statuses only between prepare and onFinish, since those calls start and
     * stop passing the status broadcasts on.
     */
    void addOnStatusChangedListener(VpnStatusChangedListener listener);

    void removeOnStatusChangedListener(VpnStatusChangedListener listener);

    /** Fetches the server's configuration for the protocol and hands it to the service. */
    void setup(VPNUServer server, VPNUProtoConfig protoConfig) throws KSException;

    void setup(VPNUServer server, VPNUProtoConfig protoConfig, boolean backupSessionMode) throws KSException;

    /** Hands the service a configuration built from an already fetched response. */
    void setup(VPNUServer server, JSONObject protoConfig) throws KSException;

    /** Connects with the configuration set up last; may ask the user for the VPN permission. */
    void startVpn() throws KSException;

    void stopVpn() throws KSException;

    void clearLastConfiguration();

    VpnStatus getVpnStatus() throws KSException;

    /**
     * Report what the most recent setup chose; onLogout and clearLastConfiguration clear that
     * configuration.
     */
    VPNUProtoConfig getLastConfiguredProtoConfig();

    VPNUServer getLastConfiguredServer();

    String getLastAttemptNodeIp();

    int getSuccessfulConnectionsCount();

    void clearSuccessfulConnectionsCount();
}
