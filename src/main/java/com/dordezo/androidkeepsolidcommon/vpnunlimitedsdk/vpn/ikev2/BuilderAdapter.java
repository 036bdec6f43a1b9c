/*
 * Gathers the tunnel settings charon reports through synchronized calls, so native threads never
 * interleave with establish() or closeBlocking(). Cached values reach the builder only when
 * establish() runs, while DNS servers and search domains are applied at once. setProfile has to
 * come before establish() for the session name to be set.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import lib.sdk.core.vpn.engine.ikev2.IkeProfile;

import java.io.IOException;

/**
 * The tun device for charon, which calls these methods from native code: addresses, routes and
 * the MTU are gathered in a BuilderCache, DNS servers and search domains go to the builder
 * directly, and establish() applies the cache and opens the device. The returned fd stays owned
 * here until closeBlocking().
 */
public class BuilderAdapter {

    private final VpnService.Builder builder;
    private final BuilderCache cache = new BuilderCache();
    private IkeProfile profile;
    private ParcelFileDescriptor fd;

    public BuilderAdapter(VpnService.Builder builder) {
        this.builder = builder;
    }

    public synchronized void setProfile(IkeProfile profile) {
        this.profile = profile;
    }

    public synchronized boolean addAddress(String address, int prefixLength) {
        cache.addAddress(address, prefixLength);
        // Always reports success to the native caller, because the value is not checked here.
        return true;
    }

    public synchronized boolean addRoute(String address, int prefixLength) {
        cache.addRoute(address, prefixLength);
        return true;
    }

    public synchronized boolean addDnsServer(String address) {
        try {
            builder.addDnsServer(address);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False tells the native caller that the builder rejected this entry and it was not
            // added.
            return false;
        }
    }

    public synchronized boolean addSearchDomain(String domain) {
        try {
            builder.addSearchDomain(domain);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean setMtu(int mtu) {
        cache.setMtu(mtu);
        return true;
    }

    /**
     * Opens the tun device and returns its fd, or -1 when the builder refuses (no VPN permission,
     * bad settings). A device opened earlier is closed once the new one is up.
     */
    public synchronized int establish() {
        ParcelFileDescriptor established;
        try {
            cache.applyData(builder);
            if (profile != null && profile.regionName != null) {
                // The region name labels the session; with no profile or no region name the
                // builder's session stays as it was.
                builder.setSession(profile.regionName);
            }
            established = builder.establish();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            return -1;
        }
        // A null device also yields -1, and any device opened earlier stays open.
        if (established == null) {
            return -1;
        }
        // The old device is closed only after the new one opened, so a failed establish() never
        // drops a working tunnel.
        closeBlocking();
        fd = established;
        // Only the int is handed out; the wrapper stays in fd so a later call can close it.
        return fd.getFd();
    }

    public synchronized void closeBlocking() {
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared even when close() throws, so a second call does nothing.
            fd = null;
        }
    }
}
