package vpn.service.control;

import vpn.VpnActions;

/**
 * Static copies of VpnActions action strings, read once when this class is initialised.
 */
public class VpnConstants {

    public static String primaryPath = VpnActions.getInstance().openVpnStateAction;

    public static String secondaryPath = VpnActions.getInstance().enableVpnAction;

    public static String tempPath = VpnActions.getInstance().disableVpnAction;

    public static String logPath = VpnActions.getInstance().checkServiceAction;
}
