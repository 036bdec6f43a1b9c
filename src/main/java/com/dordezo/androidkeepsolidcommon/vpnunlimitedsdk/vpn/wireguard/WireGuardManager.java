/*
 * Holds the state of one WireGuard tunnel (handle, config text, listener, status) next to static
 * native calls into the wg-go library. stop() acts only when a handle is held: it turns the tunnel
 * off, may reset and report the status, then clears the handle, so a second call returns at once.
 * initialize() just calls stop().
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.wireguard;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;

public class WireGuardManager {
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    /**
     * -1 means no tunnel is held; stop() tests for it first and writes it back last.
     */
    public int tunnelHandle = -1;
    public String config;
    public VpnStatusChangedListener statusListener;
    public boolean tunnelRunning = false;
    public VpnStatus vpnStatus = new VpnStatus(1);
    public String serverName;

    static {
        System.loadLibrary("wg-go");
    }

    
    
    public static native int wgTurnOn(String ifName, int tunFd, String settings);


    public static native int wgGetSocketV4(int handle);


    public static native int wgGetSocketV6(int handle);


    public static native void wgTurnOff(int handle);


    public static native String wgVersion();


    public void initialize() { stop(); }

    public void stop() {
        if (tunnelHandle == -1) {
            return;
        }

        wgTurnOff(tunnelHandle);
        tunnelRunning = false;

        // Status 11 is left in place; any other status becomes 1 and is reported.
        if (vpnStatus.getStatusCode() != 11) {
            vpnStatus = new VpnStatus(1);
            if (statusListener != null) {
                statusListener.onStatusChanged(vpnStatus);
            }
        }
        // This is cleared only after the status step, so a repeated stop() returns at the guard.
        tunnelHandle = -1;
    }

}
