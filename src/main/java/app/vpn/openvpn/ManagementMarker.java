/*
 * Empty marker interface that declares no methods or constants.
 */
package app.vpn.openvpn;

public interface ManagementMarker {
}
