package app.vpn.openvpn;

/**
 * Receives the peer IP that ManagementConnection reads from the "link remote" log line.
 */
public interface VpnEventCallback {
    void setHostIp(String hostIp);
}
