/*
 * Implements the VPN manager for OpenVPN and Wise2 setups on top of a config store and a single
 * OpenVpnConnection. bindService must run first, since it creates both objects and most other
 * methods dereference them. A configuration comes in through setConfiguration, is marked disabled
 * by prepareVpn and enabled by connect. startVpn then launches the Wise2 client when configured,
 * followed by the management and process threads, blocking on semaphores until each reports
 * whether it started. Status queries and listeners go to the connection, and failures surface as
 * KSException carrying a numbered response.
 */
package app.vpn.openvpn;

import android.content.Context;
import android.net.VpnService;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.FileStorageHelper;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnService;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport.Wise2Client;

import vpn.VpnManager;
import app.tunnel.config.StateCallback;

import java.io.IOException;
import java.util.concurrent.Semaphore;

public class VpnManagerImpl implements VpnManager {

    public static VpnManagerImpl instance;

    public OpenVpnConnection connection;
    public OpenVpnConfigManager configStore;

    @Override
    public void bindService(Context context) {
        connection = new OpenVpnConnection();
        configStore = new OpenVpnConfigManager(context);
    }

    @Override
    public void initialize() {
        // The state is reset to 1 only when both the converted status code and the raw state equal
        // 11.
        if (connection.toVpnStatus(connection.state).getStatusCode() == 11 &&
                connection.state.state == 11) {
            connection.updateState(new ConnectionState(1));
        }
    }

    @Override
    public void prepareVpn() throws KSException {
        OpenVpnConfigManager configStore = this.configStore;
        // Fails with 4001 when no config is stored; otherwise the active config is marked disabled
        // and cached, so connect has to enable it again.
        if (!configStore.hasConfig()) {
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
        ConnectionConfig currentConfig = configStore.activeConfig;
        currentConfig.enabled = false;
        configStore.cacheConfig(currentConfig);
    }

    @Override
    public void setOpenVpnListener(OpenVpnThreadListener threadListener) {
        connection.threadListener = threadListener;
    }

    @Override
    public void setConfiguration(VpnConfiguration vpnConfiguration) throws KSException {
        VPNUProtoConfig.ProtocolType protocolType = vpnConfiguration.getVpnuProtoConfig().getProtocolType();
        // Only OVPN and WISE types with an OpenVPN section are accepted; anything else fails with
        // -998 before the store is touched.
        if ((protocolType != VPNUProtoConfig.ProtocolType.OVPN && protocolType != VPNUProtoConfig.ProtocolType.WISE) ||
                vpnConfiguration.getOpenVpnConfiguration() == null) {
            throw new KSException(new KSDefaultResponse(-998, "Configuration type error"));
        }
        this.configStore.createConfig(vpnConfiguration.getOpenVpnConfiguration());
    }

    @Override
    public void clearConfiguration() {
        OpenVpnConfigManager configStore = this.configStore;
        // Removes the stored preference and the config info file, then drops the in-memory active
        // config.
        KSPreferencesManager.getInstance().clearPreference("openVpnConfigurationInfo");
        FileStorageHelper.removeFile(configStore.getConfigInfoPath());
        configStore.activeConfig = null;
    }

    @Override
    public String getConfigurationName() {
        try {
            // A missing active config shows up here as a NullPointerException and yields null.
            return this.configStore.getActiveConfig().regionDescription;
        } catch (KSException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getServerName() {
        // Any failure to read the config counts as a non-Wise2 setup, so the OpenVPN connection's
        // hostIp is returned.
        boolean isWise = false;
        try {
            VPNUProtoConfig vpnuProtoConfig = this.configStore.getVpnConfig();
            if (vpnuProtoConfig != null) {
                isWise = vpnuProtoConfig.isUseWise2();
            }

        } catch (KSException | NullPointerException e) {
            //NOP
        }

        if (isWise) {
            return Wise2Client.getLastIp();
        } else {
            return connection == null ? null : connection.hostIp;
        }
    }

    @Override
    public String getLogPath() {
        try {
            // Returns the active config's regionName, or null when it can't be read.
            return this.configStore.getActiveConfig().regionName;
        } catch (KSException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getProtocolName() {
        return "f";
    }

    @Override
    public boolean supportsProtocol(VPNUProtoConfig.ProtocolType protocol) {
        return protocol == VPNUProtoConfig.ProtocolType.WISE
                || protocol == VPNUProtoConfig.ProtocolType.OVPN;
    }

    @Override
    public boolean isVpnEnabled() {
        try {
            // Short-circuits: with no config, getActiveConfig isn't called and the result is
            // false.
            return this.configStore.hasConfig() && this.configStore.getActiveConfig().enabled;
        } catch (KSException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isConnecting() {
        // True whenever a config is stored, whatever the connection state.
        return configStore.hasConfig();
    }

    @Override
    public VpnStatus getVpnStatus() {
        return connection.toVpnStatus(connection.state);
    }

    @Override
    public void addStatusListener(VpnStatusChangedListener listener) {
        this.connection.statusListener = listener;
    }

    @Override
    public void setAutoReconnect(boolean isAutoReconnect) {
        // A KSException while reading the config leaves isWise false, so the OpenVPN path is
        // taken.
        boolean isWise = false;
        try {
            VPNUProtoConfig vpnuProtoConfig = this.configStore.getVpnConfig();
            if (vpnuProtoConfig != null) {
                isWise = vpnuProtoConfig.isUseWise2();
            }

        } catch (KSException e) {
            //NOP
        }

        if (!isWise) {
            // Only a live OpenVPN connection is told about the network change through its
            // management interface; with Wise2 nothing is sent.
            if (connection.isActive()) {
                connection.managementConnection.sendCommand("network-change\n");
            }
        }
    }

    @Override
    public void connect() throws KSException {
        this.configStore.enableConfig();
    }

    @Override
    public void resetVpn() {
        connection.stopConnection();

        // Defaults to true, so when the config can't be read the Wise2 client is stopped anyway.
        boolean resetWise2 = true;
        try {
            resetWise2 = this.configStore.getVpnConfig().isUseWise2();
        } catch (KSException e) {
            e.getMessage();
        }

        if (resetWise2) {
            Wise2Client.stopClient();
        }
    }

    @Override
    public void stopVpnService() {
        // Only sets the connection state to 11; no process or thread is stopped here.
        this.connection.updateState(new ConnectionState(11));
    }

    @Override
    public void startVpn(VpnService vpnService) throws KSException {
        String startMessage = "Start vpn with " + configStore.getActiveConfig();
        VPNUProtoConfig vpnuProtoConfig = configStore.getVpnConfig();
        if (vpnuProtoConfig.isUseWise2()) {
            try {
                // A NullPointerException from this step is reported as a Wise2 config load
                // failure, code 4008.
                configStore.restartIfPortBusy();
            } catch (NullPointerException e) {
                throw new KSException(new KSDefaultResponse(4008, "Can't load Wise2 config"));
            }

            // Any earlier client is stopped before a new one starts with the config file.
            Wise2Client.stopClient();
            String wise2InitFileName = configStore.getWise2ConfigPath();
            final boolean[] isWiseStarted = {false};

            // Taking the single permit up front makes the second acquire wait until the callback
            // releases it; isWiseStarted is a one-element array so the callback can write the
            // result.
            Semaphore semaphore = new Semaphore(1);

            try {
                semaphore.acquire();
                Wise2Client.startClient(wise2InitFileName, new StateCallback(isWiseStarted, semaphore));
                // Blocks until the callback reports the tunnel state and releases the semaphore
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // If the wait is interrupted the flag is still checked, so a start that was never
            // reported also fails with 4008.
            if (!isWiseStarted[0]) {
                throw new KSException(new KSDefaultResponse(4008, "Error starting Wise2 tunnel"));
            }
        }

        OpenVpnService openVpnService = (OpenVpnService) vpnService;
        ConnectionConfig activeConfig = configStore.getActiveConfig();
        OpenVpnConnection openVpnConnection = connection;
        if (activeConfig == null) {
            throw new KSException(new KSDefaultResponse(4003, "Configuration is null."));
        }
        activeConfig.toString();
        // When a connection is already active it is stopped, and the method returns without
        // starting a new one.
        if (openVpnConnection.isActive()) {
            openVpnConnection.stopConnection();
        } else {
            // Both helpers are built from the active config, and the management socket is opened
            // before either thread starts, so a socket failure aborts the start with 4003.
            openVpnConnection.updateState(new ConnectionState(2));
            openVpnConnection.hostIp = null;
            openVpnConnection.managementConnection = new ManagementConnection(openVpnService, activeConfig);
            openVpnConnection.openVpnProcess = new OpenVpnProcess(activeConfig);
            try {
                openVpnConnection.managementConnection.openManagementSocket();
            } catch (IOException e) {
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(4003,
                        "Management interface is not opened! " + e.getMessage()));
            }
            try {
                openVpnConnection.startWaiter = openVpnConnection.new StartWaiter();
                // Taking a permit here, before the threads start, is what makes the later acquire
                // wait for the waiter to release one.
                openVpnConnection.startWaiter.releaseSemaphore.acquire();
                // While starting, both threads report to the waiter instead of the regular listeners
                OpenVpnConnection.StartWaiter startWaiter = openVpnConnection.startWaiter;
                openVpnConnection.openVpnProcess.listener = startWaiter;
                openVpnConnection.openVpnProcess.stateListener = startWaiter;
                openVpnConnection.managementConnection.serverInfoListener = startWaiter;
                openVpnConnection.managementConnection.eventListener = startWaiter;
                // The management thread is started before the process thread.
                new Thread(openVpnConnection.managementConnection, "OpenVPNManagementThread").start();
                new Thread(openVpnConnection.openVpnProcess, "OpenVPNProcessThread").start();
                // Blocks until the waiter receives the start result
                openVpnConnection.startWaiter.releaseSemaphore.acquire();
                OpenVpnConnection.StartWaiter result = openVpnConnection.startWaiter;
                // A failed start reports the waiter's own error response when it has one,
                // otherwise a generic 4003.
                if (!result.connected) {
                    if (result.errorResponse != null) {
                        throw new KSException(openVpnConnection.startWaiter.errorResponse);
                    }
                    throw new KSException(new KSDefaultResponse(4003, "Start failed! "));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                e.getMessage();
                throw new KSException(new KSDefaultResponse(4003, "Start interrupted! " + e.getMessage()));
            } catch (NullPointerException e) {
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(4003, "Can't start VPN! " + e.getMessage()));
            } catch (KSException e) {
                e.printStackTrace();
                e.getResponse().getResponseMessage();
                throw new KSException(e.getResponse());
            } finally {
                // The waiter is cleared whether the start succeeded or failed.
                openVpnConnection.startWaiter = null;
            }
            // Reached only after a successful start: the process listeners are dropped, and
            // management callbacks move from the waiter to the connection's hostIpListener and
            // stateHandler.
            openVpnConnection.openVpnProcess.listener = null;
            openVpnConnection.openVpnProcess.stateListener = null;
            openVpnConnection.managementConnection.serverInfoListener = openVpnConnection.hostIpListener;
            openVpnConnection.managementConnection.eventListener = openVpnConnection.stateHandler;
        }
    }
}
