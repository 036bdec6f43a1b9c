/*
 * Screen-side callback contract that the home presenter uses to push account, subscription, server
 * and connection state to the UI, along with error text, on top of what ScreenCallbacks provides.
 */
package app.home;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import app.common.ScreenCallbacks;

import java.util.List;

public interface VpnView extends ScreenCallbacks {

    void showUserVip(boolean vip);

    void showConfigured(VPNUConfigurator vpnuConfigurator, int state);

    void showMarketingDataSynced(boolean synced);

    void showDeviceRegistration(boolean registered, String message);

    void showAccountStatus(KSAccountStatus status);

    void showServers(List<VPNUServer> vpnuServers);

    /**
     * Takes two independent flags: whether a trial was ever used and whether one is running now.
     */
    void showTrialStatus(boolean hasUsedTrial, boolean isOnTrial);

    /**
     * ConnectResultObserver passes state 7 here after a successful connect.
     */
    void showConnectionStep(VPNUConfigurator configurator, int state);

    /**
     * VpnStatusObserver passes the status code stored by VpnStatusLoader as state.
     */
    void showConnected(VPNUConfigurator vpnuConfigurator, int state,
                       VPNUServer lastConfiguredServer);

    /**
     * Receives text that is already formatted rather than an exception, so the message has to be
     * built before this call.
     */
    void showError(String errorMessage);

}
