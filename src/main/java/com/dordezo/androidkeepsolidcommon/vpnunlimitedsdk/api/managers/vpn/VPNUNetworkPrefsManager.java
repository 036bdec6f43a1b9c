/*
 * Reads and writes the VPN's stored network preferences. These are a trusted-network list and
 * whether trusted networks are in use, a cellular trust flag, an excluded-apps list with a
 * split-tunnelling switch, and the reconnect mode. setTrustedNetworkList and setExcludedAppsList
 * take whole lists, while add and remove change one network.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The VPN's network settings: trusted networks (Wi-Fi names and cellular), on which the VPN is
 * turned off, apps left out of the tunnel, and the reconnect mode. Changes reach the running
 * service.
 */
public interface VPNUNetworkPrefsManager {

    boolean isNetworkTrusted(String network);

    boolean isCellularNetworkTrusted();

    ArrayList<String> getTrustedNetworkList();

    boolean isTrustedNetworksEnabled();

    ArrayList<String> getExcludedAppsList();

    boolean isSplitTunnelingEnabled();

    VPNUReconnectMode getReconnectModePref();

    void addNetworkToTrusted(String network);

    void removeNetworkFromTrusted(String network);

    void setTrustedNetworkList(List<String> list);

    void setExcludedAppsList(List<String> list);

    void setSplitTunnelingEnabled(boolean val);

    void setReconnectModePref(VPNUReconnectMode mode);

    void setCellularNetworkTrusted(boolean val);
}
