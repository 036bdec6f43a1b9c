// Stand-in for the native WireGuard backend (libwg-go) behind the app's JNI class WireGuardManager, which
// is not here. Registered as a Robolectric shadow: no library is loaded; wgTurnOn takes the tunnel's fd
// and the userspace "key=value" settings the app builds, records them and answers a handle; wgTurnOff
// drops the tunnel; wgGetSocketV4/V6 answer the tunnel's sockets (no real ones: distinct numbers).
package com.galteza.vpn.host;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.wireguard.WireGuardManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WireGuardManager.class)
public class ShadowWireGuardBackend {

    private static final Map<Integer, String> tunnels = new HashMap<>();
    private static int nextHandle;

    /** The settings of the tunnels turned on and not yet off, by handle. */
    public static synchronized Map<Integer, String> tunnels() {
        return new HashMap<>(tunnels);
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static synchronized int wgTurnOn(String ifName, int tunFd, String settings) {
        // libwg-go parses and applies every setting and fails on a bad one; here only the leading
        // private_key= is checked.
        if (ifName == null || tunFd < 0 || !settings.startsWith("private_key=")) {
            return -1;
        }
        tunnels.put(nextHandle, settings);
        return nextHandle++;
    }

    @Implementation
    public static synchronized void wgTurnOff(int handle) {
        tunnels.remove(handle);
    }

    @Implementation
    public static synchronized int wgGetSocketV4(int handle) {
        return tunnels.containsKey(handle) ? 1000 + 2 * handle : -1;
    }

    @Implementation
    public static synchronized int wgGetSocketV6(int handle) {
        return tunnels.containsKey(handle) ? 1001 + 2 * handle : -1;
    }

    @Implementation
    public static String wgVersion() {
        // A fixed text, where libwg-go reports its own version.
        return "0.0.0-host";
    }
}
