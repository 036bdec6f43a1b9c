/*
 * Decides whether the VPN should be on for the current network, and switches it on or off through
 * a VpnControl. Network broadcasts reach NetworkChangeReceiver, which goes through scheduleRetry
 * into updateNetworkState. That method sorts the active network into the shared static
 * networkState and weighs it against reconnectMode and the trusted SSID and cellular settings. It
 * then enables the VPN directly, enables it after a 3 s delay, or disables it on a worker thread.
 * onVpnStatusChanged records the status code that isVpnActive and the tasks read, and arms a 35 s
 * check when that code becomes 2.
 */
package vpn.control.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus.VpnStatusCode;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReconnectManager {
    public static ReconnectManager instance = null;
    /**
     * Static, so the instance and every task see one value. updateNetworkState reads it as the
     * previous state before overwriting it, and null means nothing has been classified yet.
     */
    public static NetworkState networkState = null;
    public VpnControl vpnControl = null;
    public ConnectivityManager connectivityManager = null;
    public VPNUReconnectMode reconnectMode = null;
    /**
     * Last status code passed to onVpnStatusChanged. It is volatile so the polling loop in
     * DisablerWaitTask, on its own thread, sees each new value.
     */
    public volatile int statusCode;
    /**
     * Each pending flag marks that its handler may still hold a posted task. Code clears the flag
     * and removes all callbacks before posting again, so at most one task of each kind waits at a
     * time. The initial true is harmless because the matching handler starts null.
     */
    public boolean reconnectPending = true;
    public boolean retryPending = true;
    public boolean checkPending = true;
    /**
     * When true, it forces one pass through the decision block of updateNetworkState even if the
     * network state is unchanged, and that pass resets it.
     */
    public boolean switchPending = false;
    public Handler reconnectHandler = null;
    public Handler retryHandler = null;
    public Handler checkHandler = null;
    /**
     * Trusted SSIDs loaded by updateTrustedConfig and compared against the unquoted current SSID;
     * null until that first load.
     */
    public ArrayList<String> trustedNetworks = null;
    public boolean mobileTrusted = false;
    public WifiManager wifiManager = null;

    public ReconnectManager() {
    }

    /**
     * Creates the singleton on first use. Every call then replaces its control and re-reads the
     * Wi-Fi and connectivity services from the application context, so the latest caller's control
     * wins. The control must also be a VPNUService, because updateNetworkState casts it to reach
     * vpnProtocol.
     */
    public static synchronized ReconnectManager getInstance(VpnControl control) {
        if (instance == null) {
            instance = new ReconnectManager();
        }

        instance.vpnControl = control;
        instance.wifiManager = (WifiManager) com.galteza.vpn.VPNApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        instance.connectivityManager = (ConnectivityManager) com.galteza.vpn.VPNApplication.instance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return instance;
    }

    /**
     * trustedNetworks and reconnectMode must be set beforehand, since updateNetworkState
     * dereferences both whenever a network is connected.
     */
    public void enable() {
        updateNetworkState();
    }

    public void onVpnStatusChanged(VpnStatus vpnStatus) {
        vpnStatus.toString();

        // Leaving status 2 before the 35 s check fires cancels that check, so it only runs while
        // the status stays 2. statusCode still holds the previous code here because it is updated
        // at the end.
        if (statusCode == 2 && vpnStatus.getStatusCode() != statusCode && reconnectHandler != null && reconnectPending)
        {
            reconnectPending = false;
            reconnectHandler.removeCallbacksAndMessages(null);
        }

        // when vpn starts connecting, schedule DisconnectCheckTask after 35 seconds
        if (vpnStatus.getStatusCode() == 2 &&
                statusCode != vpnStatus.getStatusCode()) {

            if (reconnectHandler != null && reconnectPending)
            {
                reconnectPending = false;
                reconnectHandler.removeCallbacksAndMessages(null);
            }

            if (reconnectHandler == null) {
                // Uses the main looper, so the check runs on the main thread whatever thread
                // reported the status.
                reconnectHandler = new Handler(Looper.getMainLooper());
            }

            // Any IllegalStateException from posting is swallowed, which leaves no check scheduled
            // even though reconnectPending is true.
            try {
                reconnectPending = true;
                reconnectHandler.postDelayed(new vpn.control.connection.DisconnectCheckTask(this), 35 * 1000);
            } catch (IllegalStateException ignored) {

            }
        }

        // Stored last so both checks above compare against the previous code. For example, 11
        // followed by 2 schedules the check, while 2 followed by 2 does nothing.
        statusCode = vpnStatus.getStatusCode();
    }

    /*
* Set network state
* */
    public final void updateNetworkState() {
        // Captured before reclassification so the state-change test and the OFF rule can compare
        // old against new.
        NetworkState previousState = ReconnectManager.networkState;

        NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();
        if (activeNet != null && activeNet.isConnected()) {
            switch (activeNet.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    ReconnectManager.networkState = NetworkState.CONNECTED_MOBILE;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    // The current SSID and the configured SSIDs are compared exactly as the
                    // platform returns them, without stripping quotes.
                    String ssid = wifiManager.getConnectionInfo().getSSID();
                    List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
                    WifiConfiguration network = null;
                    if (configs != null) {
                        for (WifiConfiguration config : configs) {
                            if (config != null && config.SSID != null && config.SSID.equals(ssid)) {
                                network = config;
                                break;
                            }
                        }
                    }
                    // A network counts as protected when its saved configuration allows WPA-PSK,
                    // WPA-EAP or IEEE 802.1X key management, or holds a first WEP key. A network
                    // with no matching saved configuration counts as unprotected.
                    boolean protectedNetwork = network != null && (network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                            || network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                            || network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)
                            || network.wepKeys[0] != null);
                    ReconnectManager.networkState = protectedNetwork ? NetworkState.CONNECTED_WIFI_PROTECTED : NetworkState.CONNECTED_WIFI_UNPROTECTED;
                    break;
                default:
                    // Any other connected type, such as ethernet, is treated like open Wi-Fi.
                    ReconnectManager.networkState = NetworkState.CONNECTED_WIFI_UNPROTECTED;
                    break;
            }

            if (previousState != null) {
                previousState.name();
            }
            ReconnectManager.networkState.name();

            // check that current network is trusted
            // isTrusted function will check that network type is exist in trusted networks list
            boolean isTrusted = isTrustedNetwork();

            trustedNetworks.toString();

            boolean shouldReconnect = false;
            // shouldReconnect says whether the VPN belongs on in the new state. For example,
            // WIFI_UNPROTECTED gives true only for CONNECTED_WIFI_UNPROTECTED, WIFI for either
            // Wi-Fi state, and MOBILE only for cellular.
            switch (reconnectMode) {
                case ALWAYS:
                    shouldReconnect = true;
                    break;
                case WIFI_UNPROTECTED:
                    shouldReconnect = ReconnectManager.networkState != NetworkState.CONNECTED_WIFI_PROTECTED && ReconnectManager.networkState != NetworkState.CONNECTED_MOBILE;
                    break;
                case WIFI:
                    shouldReconnect = ReconnectManager.networkState != NetworkState.CONNECTED_MOBILE;
                    break;
                case MOBILE:
                    shouldReconnect = ReconnectManager.networkState == NetworkState.CONNECTED_MOBILE;
                    break;
                case OFF:
                    shouldReconnect = previousState == NetworkState.DISCONNECTED;
                    break;
            }

            // Once any trusted SSID or trusted cellular is configured, the block below runs on
            // every call, and trust alone decides, with reconnectMode ignored.
            boolean hasConfig = hasTrustedConfig();
            // if state has changed or trusted networks are configured
            if ((previousState != networkState || switchPending) || hasConfig) {
                if (switchPending) {
                    switchPending = false;
                }

                if (!hasConfig) {
                    // A null previous state is also not DISCONNECTED, so with OFF mode the first
                    // evaluation disables the VPN. Returning here skips setAutoReconnect(false).
                    if (reconnectMode == VPNUReconnectMode.OFF && previousState != NetworkState.DISCONNECTED) {
                        disableVpnAsync();
                        return;
                    }
                    // In the network-specific modes, an active VPN on a network that does not
                    // qualify is stopped by DisablerWaitTask on a separate thread, which waits for
                    // the disconnect and may restart the VPN.
                    if (reconnectMode != VPNUReconnectMode.OFF && reconnectMode != VPNUReconnectMode.ALWAYS && !shouldReconnect && isVpnActive())
                    {
                        Thread disablerThread = new Thread(new DisablerWaitTask(this), "DisablerWaitThread");
                        disablerThread.start();
                        return;
                    }
                    // Only status 11 leads to an enable here; the other inactive codes leave the
                    // VPN off.
                    if (statusCode == 11 && shouldReconnect) {
                        enableVpnSafely();
                    }
                } else {
                    // if network state is trusted but vpn is still enabled disable vpn
                    if (isTrusted && isVpnActive()) {
                        disableVpnAsync();
                    }

                    // if network is not trusted and vpn is not active, enable it after a short delay
                    if (!isVpnActive() && !isTrusted) {
                        // Restarts the 3 s countdown so repeated calls post only one
                        // DelayedConnectTask, which rechecks trust and VPN state when it runs.
                        if (checkHandler != null && checkPending)
                        {
                            checkPending = false;
                            checkHandler.removeCallbacksAndMessages(null);
                        }

                        if (checkHandler == null) {
                            checkHandler = new Handler(Looper.getMainLooper());
                        }

                        try {
                            checkPending = true;
                            checkHandler.postDelayed(new vpn.control.connection.DelayedConnectTask(this), 3 * 1000);
                        } catch (IllegalStateException ignored) {

                        }
                    }
                }

            }

            // update protocol
            ((VPNUService) vpnControl).vpnProtocol.setAutoReconnect(false);
        }
        else {
            ReconnectManager.networkState = NetworkState.DISCONNECTED;

            // In OFF mode losing connectivity turns the VPN off. The return skips
            // setAutoReconnect(true).
            if (reconnectMode == VPNUReconnectMode.OFF) {
                disableVpnAsync();
                return;
            }

            ((VPNUService) vpnControl).vpnProtocol.setAutoReconnect(true);
        }
    } // end of updateNetworkState()

    /*
   * Check is network currently trusted
   * */
    public final boolean isTrustedNetwork() {
        // Without any trusted configuration nothing is trusted, even when the SSID would match.
        if (!hasTrustedConfig()) {
            return false;
        }

        // On cellular only the cellular setting counts; the SSID list is not consulted.
        if (ReconnectManager.networkState == NetworkState.CONNECTED_MOBILE) {
            return mobileTrusted;
        }

        boolean retVal = false;
        String ssid = null;
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                SupplicantState supplicantState = wifiInfo.getSupplicantState();
                NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(supplicantState);
                // OBTAINING_IPADDR also counts, so a network that is still getting its address is
                // matched by SSID.
                if (detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    ssid = wifiInfo.getSSID();
                    // strip double quotes
                    ssid = ssid.replaceAll("^\"|\"$", "");
                }
            }
        }

        // An exact, case-sensitive match after quote stripping: the platform's "Home" becomes
        // Home, which matches only a list entry Home.
        if (trustedNetworks != null && ssid != null) {
            retVal = trustedNetworks.contains(ssid);
        }

        return retVal;
    }

    /*
   * Disable vpn
   * */
    public final void disableVpnAsync() {
        // Runs disableVPN on a new thread so callers, including the main-looper tasks, do not
        // block on it.
        Thread disablerThread = new Thread(new DisableVpnTask(this), "DisablerThread");
        disablerThread.start();
    }

    /*
    * Enable Vpn safely
    * */
    public final void enableVpnSafely() {
        try {
            vpnControl.enableVPN();
        } catch (KSException e) {
            e.printStackTrace();
        }
    }

    // public methods
    // update trusted networks
    public void updateTrustedConfig() {
        // get trusted networks
        trustedNetworks = getTrustedNetworks();

        // get mobile settings
        mobileTrusted = isCellularTrusted();

        // Re-evaluates at once so a change to the trusted settings takes effect on the current
        // network.
        updateNetworkState();
    }

    public final ArrayList<String> getTrustedNetworks() {
        ArrayList<String> result = new ArrayList<>();
        // Read in multi-process mode from a string-set preference. A missing set yields an empty
        // list, which hasTrustedConfig treats as no SSID trust.
        Set<String> trustedSet = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (trustedSet != null) {
            result.addAll(trustedSet);
        }

        result.toString();

        return result;
    }

    public final boolean isCellularTrusted() {
        // Read from preferences on every call, including each hasTrustedConfig check; the Boolean
        // is unboxed on return.
        Boolean trusted = KSPreferencesManager.getInstance().getBooleanPreference("TRUSTED_NETWORKS_CELLULAR_TRUSTED");
        return trusted;
    }

    // trusted networks or trusted cellular are configured
    public final boolean hasTrustedConfig() {
        return (trustedNetworks != null && trustedNetworks.size() > 0) || isCellularTrusted();
    }

    // check is vpn in any visible state
    public final boolean isVpnActive() {
        // Active means any status other than never connected, disconnected or 11, so every
        // intermediate status counts as active.
        return statusCode != VpnStatusCode.VPN_NEVER_CONNECTED && statusCode != VpnStatusCode.VPN_DISCONNECTED &&
                statusCode != 11;
    }

    /**
     * Debounces network events. Each call cancels a still-pending RetryTask and posts a fresh one
     * 1500 ms (3 * 500) later on the main looper, so a burst of broadcasts leads to one
     * updateNetworkState after the last of them.
     */
    public static void scheduleRetry(ReconnectManager manager) {
        if (manager.retryHandler != null && manager.retryPending)
        {
            manager.retryPending = false;
            manager.retryHandler.removeCallbacksAndMessages(null);
        }

        if (manager.retryHandler == null) {
            manager.retryHandler = new Handler(Looper.getMainLooper());
        }

        try {
            manager.retryPending = true;
            manager.retryHandler.postDelayed(new vpn.control.connection.RetryTask(manager), 3 * 500);
        } catch (IllegalStateException ignored) {

        }
    }

    // types
    public enum NetworkState {
        CONNECTED_WIFI_PROTECTED,
        CONNECTED_WIFI_UNPROTECTED,
        CONNECTED_MOBILE,
        DISCONNECTED,
    }

    // Runnables
    private static class DisableVpnTask implements Runnable {
        private ReconnectManager manager;

        DisableVpnTask(ReconnectManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.vpnControl.disableVPN();
        }
    }

    private static class RetryTask implements Runnable {
        private ReconnectManager manager;

        public RetryTask(ReconnectManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.updateNetworkState();
        }
    }

    /**
     * Disables the VPN, then polls statusCode with doubling sleeps of 40, 80, and so on up to 5120
     * ms. That is at most eight sleeps, about 10.2 s in total, and the polling stops once it reads
     * disconnected or never connected.
     */
    static class DisablerWaitTask implements Runnable {
        private ReconnectManager manager;

        public DisablerWaitTask(ReconnectManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.vpnControl.disableVPN();
            int sleepTime = 40;
            boolean waitFinished = false;
            // Only in OFF mode can the wait end before the first sleep; in every other mode at
            // least one sleep happens.
            if (manager.reconnectMode == VPNUReconnectMode.OFF) {
                waitFinished = manager.statusCode == VpnStatusCode.VPN_DISCONNECTED ||
                        manager.statusCode == VpnStatusCode.VPN_NEVER_CONNECTED;
            }
            while (sleepTime < 10000 && !waitFinished) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
                waitFinished = manager.statusCode == VpnStatusCode.VPN_DISCONNECTED ||
                        manager.statusCode == VpnStatusCode.VPN_NEVER_CONNECTED;
                sleepTime *= 2;
            }

            // Restarts the VPN only if the network is DISCONNECTED by now; otherwise the VPN stays
            // off.
            if (manager.networkState == NetworkState.DISCONNECTED) {
                manager.enableVpnSafely();
            }
        }
    }

    private static class DelayedConnectTask implements Runnable {
        private ReconnectManager manager;

        DelayedConnectTask(ReconnectManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // Rechecked when the task runs, since trust or VPN state may have changed during the 3
            // s delay.
            boolean isTrusted = manager.isTrustedNetwork();
            if (!manager.isVpnActive() && !isTrusted) {
                manager.enableVpnSafely();
            }
        }
    }

    private class DisconnectCheckTask implements Runnable {
        private ReconnectManager manager;

        DisconnectCheckTask(ReconnectManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            try {
                // ALWAYS disables the VPN on any connected network, WIFI_UNPROTECTED only on
                // protected Wi-Fi, WIFI only on open Wi-Fi and MOBILE only on cellular.
                // DISCONNECTED or OFF does nothing.
                if (networkState == NetworkState.CONNECTED_WIFI_PROTECTED &&
                        (reconnectMode == VPNUReconnectMode.ALWAYS || reconnectMode == VPNUReconnectMode.WIFI_UNPROTECTED)) {
                    disableVpnAsync();
                } else if (networkState == NetworkState.CONNECTED_WIFI_UNPROTECTED &&
                        (reconnectMode == VPNUReconnectMode.ALWAYS || reconnectMode == VPNUReconnectMode.WIFI)) {
                    disableVpnAsync();
                } else if (networkState == NetworkState.CONNECTED_MOBILE &&
                        (reconnectMode == VPNUReconnectMode.ALWAYS || reconnectMode == VPNUReconnectMode.MOBILE)) {
                    disableVpnAsync();
                }
            } finally {
                // Cleared even if disabling throws, so the next status change does not try to
                // cancel a task that has already run.
                reconnectPending = false;
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Every broadcast only schedules a debounced re-evaluation, not an immediate one.
            scheduleRetry(ReconnectManager.this);
        }
    }

    public interface VpnControl {
        void enableVPN() throws KSException;
        void disableVPN();
        boolean isConfigurationSetupCompleted();
    }
}
