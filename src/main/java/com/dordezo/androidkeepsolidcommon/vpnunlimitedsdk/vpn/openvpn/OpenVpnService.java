/*
 * Lets engine and binder code reach the running VpnService through a narrow interface instead of
 * the service class itself.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn;

import android.net.VpnService;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;

/**
 * The VPN service as the tunnel engines and the binder see it: a builder for the TUN interface,
 * protect() for the engine's own sockets, and the controls the remote binder passes on.
 */
public interface OpenVpnService {

    VpnService.Builder getVpnBuilder();

    /**
     * The engine's own sockets must be protected so that their traffic bypasses the tunnel they
     * carry instead of looping back into it.
     */
    boolean protect(int socket);

    boolean isVpnEnabled();

    void clearConfiguration();

    void setReconnectMode(VPNUReconnectMode reconnectMode);

    void notifyTrustedNetworksListChanged();
}
