/*
 * Builds action strings by putting the host package name, read from VPNUFacade, in front of fixed
 * suffixes, so the values differ for each application package. For a package name "com.example",
 * launchDialogAction becomes "com.example.DialogActivity.LAUNCH_INTENT_ACTION". The constructor
 * computes all eleven strings once and stores them in final fields, so a later change of package
 * name does not reach them. getInstance creates one shared instance on first use and keeps it in
 * the static instance field.
 */
package vpn;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

public class VpnActions {
    /**
     * getInstance fills this on its first call and returns it from then on.
     */
    public static VpnActions instance;

    public final String disableVpnServiceAction;
    public final String toggleVpnNotificationAction;
    public final String cancelNotificationAction;
    public final String launchDialogAction;

    public VpnActions() {
        // The constructor reads the package name once and builds every action below from it.
        String packageName = VPNUFacade.getInstance().getPackageName();
        this.openVpnStateAction = packageName + ".OpenVpnService.OPEN_VPN_STATE_BROADCAST_ACTION";
        this.enableVpnAction = packageName + ".OpenVpnService.ENABLE_VPN_CONNECTION_BROADCAST_ACTION";
        this.disableVpnAction = packageName + ".OpenVpnService.DISABLE_VPN_CONNECTION_BROADCAST_ACTION";
        this.checkServiceAction = packageName + ".OpenVpnService.CHECK_SERVICE_CONNECTION_BROADCAST_ACTION";
        this.statusNotificationAction = packageName + ".VPNUConfigurator.STATUS_NOTIFICATION_ACTION";
        this.notificationClickAction = packageName + ".VPNUService.ON_NOTIFICATION_CLICK_ACTION";
        this.onStartCommandAction = packageName + ".VPNUService.ON_START_COMMAND_BROADCAST_ACTION";
        // Uses the same suffix as disableVpnAction, so the two fields hold equal strings.
        this.disableVpnServiceAction = packageName + ".OpenVpnService.DISABLE_VPN_CONNECTION_BROADCAST_ACTION";
        this.toggleVpnNotificationAction = packageName + ".VPNUService.TOGGLE_VPN_NOTIFICATION_BUTTON_ACTION";
        this.cancelNotificationAction = packageName + ".VPNUService.CANCEL_SERVICE_NOTIFICATION_BUTTON_ACTION";
        this.launchDialogAction = packageName + ".DialogActivity.LAUNCH_INTENT_ACTION";
    }

    public final String enableVpnAction;

    public final String openVpnStateAction;

    public final String disableVpnAction;

    public final String checkServiceAction;

    public final String statusNotificationAction;

    public final String notificationClickAction;

    public final String onStartCommandAction;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance; later
     * calls return the cached one.
     */
    public static synchronized VpnActions getInstance() {
        if (instance == null) {
            instance = new VpnActions();
        }
        return instance;
    }
}
