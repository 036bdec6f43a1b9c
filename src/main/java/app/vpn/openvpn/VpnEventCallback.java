package app.vpn.openvpn;

/**
 * Declares no methods, so an implementation such as emptyCallback needs no body.
 */
public interface VpnEventCallback {
}
