/*
 * Wraps one status code from the service and derives what the UI needs from it: whether a
 * connection is under way, a progress percentage, and the readable name. The value is fixed at
 * construction.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities;

import app.vpn.openvpn.ConnectionState;

/**
 * A VPN status code as the service reports it: 0 never connected, 1 disconnected, 2 connecting,
 * 3 authorization, 4 reading configuration, 5 assigning IP, 6 configuring routes, 7 connected,
 * 8 TUN error, 9 authorization failed, 10 executables not linked, 11 waiting for network.
 */
public class VpnStatus {

    /** Codes the callers compare with by name. */
    public static final class VpnStatusCode {
        public static final int VPN_NEVER_CONNECTED = 0;
        public static final int VPN_DISCONNECTED = 1;
    }

    private final int statusCode;

    public VpnStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Codes 2 to 6: on the way from connecting to connected. */
    public boolean isIntermediateState() {
        return statusCode >= 2 && statusCode <= 6;
    }

    /** 0 to 100: the step of an intermediate state out of the six up to connected (7 is 100). */
    public int getConnectionProgress() {
        // Integer division truncates. Code 2 gives 100/6 = 16, code 4 gives 300/6 = 50, code 6
        // gives 83 and code 7 gives 100, while codes 0, 1 and 8 to 11 give 0.
        return statusCode >= 2 && statusCode <= 7 ? (statusCode - 1) * 100 / 6 : 0;
    }

    /** The readable name, e.g. "Connected"; it is the notification's text. */
    @Override
    public String toString() {
        return new ConnectionState(statusCode).toString();
    }
}
