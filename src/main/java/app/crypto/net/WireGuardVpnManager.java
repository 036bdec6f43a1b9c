/*
 * Drives a WireGuard tunnel for the VpnManager interface by combining a WireGuardConfigStore,
 * which persists one WireGuardConfig, with a WireGuardManager that holds tunnel state and talks to
 * the native tunnel. bindService must run first because nearly every other method dereferences the
 * store or the manager it creates. connect and prepareVpn only flip and save the stored config's
 * enabled flag, which isVpnEnabled reads back, while startVpn does the real work: it turns the
 * stored config into WireGuard key=value settings and a VpnService.Builder setup, hands the tunnel
 * descriptor to the native side, and protects the tunnel's sockets. Each status change is stored
 * in the manager's vpnStatus and then sent to the single status listener, if one is set.
 */
package app.crypto.net;

import android.content.Context;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.FileStorageHelper;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.wireguard.WireGuardManager;

import vpn.VpnManager;

import java.io.IOException;

public class WireGuardVpnManager implements VpnManager {

    public static WireGuardVpnManager instance;
    public WireGuardConfigStore configStore;
    public WireGuardManager wireGuardManager;
    
    @Override
    public String getServerName() {
        // Null before bindService, and reset to null by startVpn until a tunnel descriptor has
        // been established.
        return null == wireGuardManager ? null : wireGuardManager.serverName;
    }

    @Override
    public String getConfigurationName() {
        try {
            return configStore.getConfig().regionDescription;
        } catch (KSException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getLogPath() {
        try {
            // Returns the stored region name, with the same null fallback as getConfigurationName.
            return configStore.getConfig().regionName;
        } catch (KSException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getProtocolName() {
        return "m";
    }

    @Override
    public void addStatusListener(VpnStatusChangedListener listener) {
        // Only one listener is kept; a later call replaces the earlier one, and calling this
        // before bindService throws NullPointerException.
        wireGuardManager.statusListener = listener;
    }

    @Override
    public void bindService(Context context) {
        // Fresh objects on each call, so rebinding drops the previous manager's listener and
        // status.
        configStore = new WireGuardConfigStore(context);
        wireGuardManager = new WireGuardManager();
    }

    @Override
    public boolean isConnecting() {
        // Reports only whether a configuration is stored, not whether a tunnel is being brought
        // up.
        return configStore.hasConfig();
    }

    @Override
    public boolean supportsProtocol(VPNUProtoConfig.ProtocolType type) {
        return type.equals(VPNUProtoConfig.ProtocolType.WIREGUARD);
    }

    @Override
    public void connect() throws KSException {
        WireGuardConfigStore store = configStore;
        // Does not start the tunnel; it marks the stored config as enabled and persists it, which
        // isVpnEnabled then reports.
        if (!store.hasConfig()) {
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
        store.config.enabled = true;
        store.save();
    }

    @Override
    public void clearConfiguration() {
        WireGuardConfigStore store = configStore;
        // Clears the in-memory copy and deletes the persisted file, so hasConfig and getConfig see
        // no configuration afterwards.
        store.config = null;
        FileStorageHelper.removeFile(store.getConfigPath());
    }

    @Override
    public void stopVpnService() {
        WireGuardManager manager = wireGuardManager;
        // Only records status 11 and notifies; it does not stop the native tunnel, and resetVpn
        // later turns a status of 11 into disconnected.
        VpnStatus status = manager.vpnStatus = new VpnStatus(11);
        VpnStatusChangedListener listener = manager.statusListener;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    public void setConfiguration(VpnConfiguration configuration) throws KSException {
        // Rejects any protocol other than WireGuard, or a missing WireGuard config, with code -998
        // before the store is touched.
        if (configuration.getVpnuProtoConfig().getProtocolType() != VPNUProtoConfig.ProtocolType.WIREGUARD
                || configuration.getWireguardConfiguration() == null) {
            throw new KSException(new KSDefaultResponse(-998, "Configuration type error"));
        }
        WireGuardConfigStore store = configStore;
        WireGuardConfig wireguardConfiguration = configuration.getWireguardConfiguration();
        if (wireguardConfiguration == null) {
            throw new KSException(new KSDefaultResponse(4001, "configuration should not be null!"));
        }
        // Drop the previously stored configuration before replacing it
        if (store.config != null) {
            store.config = null;
            FileStorageHelper.removeFile(store.getConfigPath());
        }
        // The new config is held in memory and persisted through save.
        store.config = wireguardConfiguration;
        store.save();
    }

    @Override
    public void setOpenVpnListener(OpenVpnThreadListener listener) {
    }

    @Override
    public void setAutoReconnect(boolean status) {
    }

    @Override
    public void initialize() {
        wireGuardManager.initialize();
    }

    @Override
    public void resetVpn() {
        // Turns the tunnel off (status 1, reported); a status 11, which stop leaves, moves to 1 here.
        wireGuardManager.initialize();
        // Only status 11 is rewritten, so a disconnect reported by stopVpnService is followed by
        // an explicit disconnected status.
        if (this.wireGuardManager.vpnStatus.getStatusCode() == 11) {
            WireGuardManager manager = this.wireGuardManager;
            VpnStatus status = manager.vpnStatus = new VpnStatus(VpnStatus.VpnStatusCode.VPN_DISCONNECTED);
            VpnStatusChangedListener listener = manager.statusListener;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    @Override
    public void prepareVpn() throws KSException {
        WireGuardConfigStore store = configStore;
        if (!store.hasConfig()) {
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
        // Clears the enabled flag and saves it, so isVpnEnabled returns false until connect runs
        // again.
        store.config.enabled = false;
        store.save();
    }

    @Override
    public VpnStatus getVpnStatus() {
        return wireGuardManager.vpnStatus;
    }

    @Override
    public void startVpn(VpnService service) throws KSException {
        // getConfig may throw KSException itself; a null result is reported separately with code
        // 4003.
        WireGuardConfig config = configStore.getConfig();
        WireGuardManager manager = wireGuardManager;
        if (config == null) {
            throw new KSException(new KSDefaultResponse(4003, "Configuration is null or broken"));
        }
        // A handle from a previous start is still marked running, so the manager is re-initialized
        // before a new tunnel is turned on.
        if (manager.tunnelRunning) {
            manager.initialize();
        }
        // Cleared so getServerName returns null until this start succeeds.
        manager.serverName = null;
        VpnStatus connectingStatus = manager.vpnStatus = new VpnStatus(2);
        VpnStatusChangedListener connectingListener = manager.statusListener;
        if (connectingListener != null) {
            connectingListener.onStatusChanged(connectingStatus);
        }

        // Tunnel settings in the WireGuard userspace "key=value" format
        StringBuilder settings = new StringBuilder();
        WireGuardInterface interfaceConfig = config.interfaceConfig;
        StringBuilder interfaceSettings = new StringBuilder();
        interfaceSettings.append("private_key=");
        interfaceSettings.append(interfaceConfig.privateKey.key.toHex());
        interfaceSettings.append('\n');
        // listen_port is optional and written only when set.
        if (interfaceConfig.listenPort != null) {
            interfaceSettings.append("listen_port=");
            interfaceSettings.append(interfaceConfig.listenPort);
            interfaceSettings.append('\n');
        }
        // replace_peers comes after the interface keys and before the peer lines, so any peers
        // already in the tunnel are dropped before this one is added.
        StringBuilder settingsWithInterface = settings.append(interfaceSettings.toString()).append("replace_peers=true\n");
        WireGuardPeer peer = config.peerConfig;
        StringBuilder peerSettings = new StringBuilder();
        peerSettings.append("public_key=");
        peerSettings.append(peer.publicKey.toHex());
        peerSettings.append('\n');
        // One allowed_ip line per range; the same list becomes routes below, so tunnel routing and
        // the system's routes match.
        for (IpNetwork allowedIp : peer.allowedIps) {
            peerSettings.append("allowed_ip=");
            peerSettings.append(allowedIp);
            peerSettings.append('\n');
        }
        if (peer.endpoint != null) {
            peerSettings.append("endpoint=");
            peerSettings.append(peer.endpoint);
            peerSettings.append('\n');
        }
        if (peer.persistentKeepalive != null) {
            peerSettings.append("persistent_keepalive_interval=");
            peerSettings.append(peer.persistentKeepalive);
            peerSettings.append('\n');
        }
        if (peer.presharedKey != null) {
            peerSettings.append("preshared_key=");
            peerSettings.append(peer.presharedKey.toHex());
            peerSettings.append('\n');
        }
        String settingsText = settingsWithInterface.append(peerSettings.toString()).toString();

        // The service must be a VPNUService, otherwise the cast throws ClassCastException.
        VpnService.Builder vpnBuilder = ((VPNUService) service).getVpnBuilder();
        // The session label joins region name and description, for example "r" and "d" become "r;
        // d".
        vpnBuilder.setSession(config.regionName + "; " + config.regionDescription);
        IpNetwork address = config.interfaceConfig.address;
        vpnBuilder.addAddress(address.address, address.prefixLength);
        vpnBuilder.addDnsServer(config.interfaceConfig.dns.getHostAddress());
        for (IpNetwork route : config.peerConfig.allowedIps) {
            vpnBuilder.addRoute(route.address, route.prefixLength);
        }
        Integer mtu = config.interfaceConfig.mtu;
        // Falls back to an MTU of 1280 when the interface sets none.
        vpnBuilder.setMtu(mtu != null ? mtu.intValue() : 1280);
        vpnBuilder.setBlocking(true);

        // try-with-resources closes the descriptor, but detachFd hands ownership of the raw fd to
        // the native tunnel, so that close does not close the tunnel's fd.
        try (ParcelFileDescriptor descriptor = vpnBuilder.establish()) {
            // VpnService.Builder.establish returns null when the app is not prepared as a VPN
            // service, so the failure status is reported before throwing.
            if (descriptor == null) {
                VpnStatus failedStatus = manager.vpnStatus = new VpnStatus(8);
                VpnStatusChangedListener failedListener = manager.statusListener;
                if (failedListener != null) {
                    failedListener.onStatusChanged(failedStatus);
                }
                throw new KSException(new KSDefaultResponse(4004));
            }
            // Set before wgTurnOn, so it holds the endpoint host even when turning the tunnel on
            // fails.
            manager.serverName = config.peerConfig.endpoint.host;
            WireGuardManager.wgVersion();
            manager.tunnelHandle = WireGuardManager.wgTurnOn("VPNU_WG", descriptor.detachFd(), settingsText);
        } catch (IOException | IllegalStateException | SecurityException e) {
            // -1 marks the failure so the handle check below takes the error path.
            manager.tunnelHandle = -1;
            e.printStackTrace();
        }

        int handle = manager.tunnelHandle;
        // Only a non-negative handle counts as a running tunnel; startVpn re-initializes the
        // manager before any later start.
        manager.tunnelRunning = handle >= 0;
        if (handle >= 0) {
            // Keep the tunnel's own sockets outside the VPN
            service.protect(WireGuardManager.wgGetSocketV4(handle));
            service.protect(WireGuardManager.wgGetSocketV6(manager.tunnelHandle));
            VpnStatus connectedStatus = manager.vpnStatus = new VpnStatus(7);
            VpnStatusChangedListener connectedListener = manager.statusListener;
            if (connectedListener != null) {
                connectedListener.onStatusChanged(connectedStatus);
            }
            return;
        }
        // Reached only for a negative handle; the handle goes into the message, so a caught
        // exception gives "Can't turn on tunnel: -1".
        VpnStatus errorStatus = manager.vpnStatus = new VpnStatus(8);
        VpnStatusChangedListener errorListener = manager.statusListener;
        if (errorListener != null) {
            errorListener.onStatusChanged(errorStatus);
        }
        throw new KSException(new KSDefaultResponse(4004, "Can't turn on tunnel: " + manager.tunnelHandle));
    }

    @Override
    public boolean isVpnEnabled() {
        try {
            // True only when a config is stored and its enabled flag is set; connect sets that
            // flag and prepareVpn clears it.
            return configStore.hasConfig() && configStore.getConfig().enabled;
        } catch (KSException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
}
