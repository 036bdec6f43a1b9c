/*
 * Callback that receives each ConnectionState reported, for example by OpenVpnProcess.
 */
package app.vpn.openvpn;

public interface ConnectionStateListener {

    void onStateChanged(ConnectionState state);

}
