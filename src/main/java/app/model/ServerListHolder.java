/*
 * Wraps a list of server entities; the reference is stored as given, including null.
 */
package app.model;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;

public class ServerListHolder {
    public List<VPNUServer> servers;

    public ServerListHolder(List<VPNUServer> servers) {
        this.servers = servers;
    }
}
