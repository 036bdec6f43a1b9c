/*
 * Reports the end of a tunnel worker, either by an exception or normally.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn;

/**
 * Told when a tunnel's worker thread fails or ends.
 */
public interface OpenVpnThreadListener {

    void onError(Exception exception);

    void onFinished();
}
