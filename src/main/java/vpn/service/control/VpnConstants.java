/*
 * Action strings copied from the VpnActions singleton once, when this class is first initialized;
 * later reassignments on that instance are not seen here.
 */
package vpn.service.control;

import vpn.VpnActions;

public class VpnConstants {

    public static String openVpnStateAction = VpnActions.getInstance().openVpnStateAction;

    public static String enableVpnAction = VpnActions.getInstance().enableVpnAction;

    public static String disableVpnAction = VpnActions.getInstance().disableVpnAction;

    public static String checkServiceAction = VpnActions.getInstance().checkServiceAction;
}
