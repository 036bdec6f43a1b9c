/*
 * Stores and reads the VPN's trusted-network, split-tunneling and reconnect-mode settings through
 * the shared preferences singleton. Trusted networks and excluded apps are kept as string sets
 * under multiprocess keys. Readers copy them into new lists, so a missing set reads as an empty
 * list. Setters that change the trusted networks or the cellular flag call notifyNetworksChanged,
 * which starts a thread running TrustedNetworksNotifier; the excluded-app and split-tunnel setters
 * notify nothing. Setting the reconnect mode also pushes it to the VPN service connection.
 */
package app.vpn;

import android.content.Context;
import android.os.RemoteException;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUNetworkPrefsManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;

import vpn.control.connection.VpnServiceConnection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NetworkPrefs implements VPNUNetworkPrefsManager {


    /**
     * Only setReconnectModePref reads this, to connect to the VPN service, so it must be set
     * before that call.
     */
    public Context context;

    public NetworkPrefs(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkTrusted(String network) {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (set != null)
            list.addAll(set);
        // The match is exact and case-sensitive against the stored entries, and a missing set
        // means no network is trusted.
        return list.contains(network);
    }

    @Override
    public boolean isCellularNetworkTrusted() {
        return KSPreferencesManager.getInstance().getBooleanPreference("TRUSTED_NETWORKS_CELLULAR_TRUSTED");
    }

    @Override
    public ArrayList<String> getTrustedNetworkList() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (set != null)
            list.addAll(set);
        return list;
    }

    @Override
    public boolean isTrustedNetworksEnabled() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (set != null)
            list.addAll(set);
        // Enabled when at least one network is stored or cellular is trusted; for example, an
        // empty set with the cellular flag true still gives true.
        return (list.size() > 0 || KSPreferencesManager.getInstance().getBooleanPreference("TRUSTED_NETWORKS_CELLULAR_TRUSTED"));
    }

    @Override
    public ArrayList<String> getExcludedAppsList() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("EXCLUDED_APPS_LIST_KEY");
        if (set != null)
            list.addAll(set);
        return list;
    }

    @Override
    public boolean isSplitTunnelingEnabled() {
        return KSPreferencesManager.getInstance().getBooleanPreference("EXCLUDED_APPS_ENABLED_KEY");
    }

    @Override
    public VPNUReconnectMode getReconnectModePref() {
        // setReconnectModePref stores the mode as the int from getIntVal, and fromInt maps it back
        // here.
        return VPNUReconnectMode.fromInt(KSPreferencesManager.getInstance().getIntPreference("VPNU_LAST_RECONNECT_MODE"));
    }

    @Override
    public void addNetworkToTrusted(String network) {
        // The stored set is copied into a fresh HashSet before adding, so the set read back is not
        // modified. Adding a network that is already present leaves the contents unchanged but
        // still saves and notifies.
        Set<String> networks = new HashSet<>();
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (set != null) {
            networks.addAll(set);
        }
        networks.add(network);
        KSPreferencesManager.getInstance().saveStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY", networks);
        notifyNetworksChanged();
    }

    @Override
    public void removeNetworkFromTrusted(String network) {
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        if (set != null) {
            set.remove(network);
        }
        KSPreferencesManager.getInstance().saveStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY", set);
        // Listeners are notified whether or not the network was in the list.
        notifyNetworksChanged();
    }

    @Override
    public void setTrustedNetworkList(List<String> list) {
        Set<String> networks = new HashSet<>();
        networks.addAll(list);
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY");
        // Saves and notifies only when the contents differ from the stored set. Duplicates in the
        // list collapse, so ["a","a"] against a stored {"a"} changes nothing.
        if (set == null || !set.equals(networks)) {
            KSPreferencesManager.getInstance().saveStringSetPreferenceMultiProcess("TRUSTED_NETWORKS_KEY", networks);
            notifyNetworksChanged();
        }
    }

    @Override
    public void setExcludedAppsList(List<String> list) {
        Set<String> apps = new HashSet<>();
        apps.addAll(list);
        Set<String> set = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("EXCLUDED_APPS_LIST_KEY");
        // Same comparison as for trusted networks, but no listeners are notified.
        if (set == null || !set.equals(apps)) {
            KSPreferencesManager.getInstance().saveStringSetPreferenceMultiProcess("EXCLUDED_APPS_LIST_KEY", apps);
        }
    }

    @Override
    public void setSplitTunnelingEnabled(boolean val) {
        KSPreferencesManager.getInstance().saveBooleanPreference("EXCLUDED_APPS_ENABLED_KEY", val);
    }

    @Override
    public void setReconnectModePref(VPNUReconnectMode mode) {
        try {
            // The preference is saved before the service call, so it keeps the new mode even when
            // connecting or setReconnectMode throws; those exceptions are only printed.
            KSPreferencesManager.getInstance().saveIntPreference("VPNU_LAST_RECONNECT_MODE", mode.getIntVal());
            VpnServiceConnection.getInstance().connect(context).setReconnectMode(mode);
        } catch (RemoteException | KSException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCellularNetworkTrusted(boolean val) {
        boolean cellUntrusted = !KSPreferencesManager.getInstance().getBooleanPreference("TRUSTED_NETWORKS_CELLULAR_TRUSTED");
        // True only when val differs from the stored flag. Stored false with val true saves and
        // notifies, while the same value does nothing.
        if (cellUntrusted && val || !cellUntrusted && !val) {
            KSPreferencesManager.getInstance().saveBooleanPreference("TRUSTED_NETWORKS_CELLULAR_TRUSTED", val);
            notifyNetworksChanged();
        }
    }

    public final void notifyNetworksChanged() {
        // Each call starts its own thread and returns at once, so several changes in a row start
        // several notifier threads.
        Thread thread = new Thread(new TrustedNetworksNotifier(this));
        thread.start();
    }


}
