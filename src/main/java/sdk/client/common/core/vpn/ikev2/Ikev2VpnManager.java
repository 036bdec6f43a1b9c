/*
 * Presents the IKEv2 engine to the SDK through the VpnManager calls. setConfiguration stores the
 * profile, prepareVpn and connect check it and set the enabled flag, and startVpn hands the
 * profile and the service to the engine. Status queries and listeners go straight to the engine,
 * so every method that touches ikeV2Manager needs bindService to have run first.
 */
package sdk.client.common.core.vpn.ikev2;

import android.content.Context;
import android.net.VpnService;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2.IkeV2Manager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

import lib.sdk.core.vpn.engine.ikev2.IkeProfile;
import vpn.VpnManager;

/**
 * Adapts the IKEv2 engine (IkeV2Manager) to VpnManager. The profile and its enabled flag are held
 * in memory; ikeV2Manager holds the live session and one status listener and stays null until
 * bindService runs.
 */
public class Ikev2VpnManager implements VpnManager {

    public static Ikev2VpnManager instance;
    public IkeV2Manager ikeV2Manager;
    public IkeProfile profile;
    public boolean enabled;

    @Override
    public void initialize() {
        // Stops any running session; the engine must already exist.
        ikeV2Manager.stop();
    }

    @Override
    public void bindService(Context context) {
        // The engine is kept across calls so a running session is not lost.
        if (ikeV2Manager == null) {
            ikeV2Manager = new IkeV2Manager(context);
        }
    }

    @Override
    public void setConfiguration(VpnConfiguration configuration) throws KSException {
        if (configuration.getVpnuProtoConfig().getProtocolType() != VPNUProtoConfig.ProtocolType.IKEV2
                || configuration.getIkev2Configuration() == null) {
            // Code -998 rejects a configuration for another protocol or one without IKEv2 data,
            // and the stored profile is then left as it was.
            throw new KSException(new KSDefaultResponse(-998, "Configuration type error"));
        }
        profile = configuration.getIkev2Configuration();
        // A new profile starts disabled until connect() runs.
        enabled = false;
    }

    @Override
    public boolean isConnecting() {
        // True as soon as a profile is stored, whether or not a session runs.
        return profile != null;
    }

    @Override
    public void prepareVpn() throws KSException {
        if (profile == null) {
            // Code 4001 means no profile has been set, or it was cleared.
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
        enabled = false;
    }

    @Override
    public void startVpn(VpnService service) throws KSException {
        // The profile stored by setConfiguration goes to the engine together with the service that
        // owns the tun device.
        ikeV2Manager.start(service, profile);
    }

    @Override
    public void connect() throws KSException {
        if (profile == null) {
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
        // connect() only marks the profile enabled; the engine is started by startVpn.
        enabled = true;
    }

    @Override
    public void resetVpn() {
        ikeV2Manager.stop();
        // stop() keeps a published status 11; only here does it move to status 1.
        if (ikeV2Manager.getCurrentStatus().getStatusCode() == 11) {
            ikeV2Manager.updateCurrentStatus(new VpnStatus(1));
        }
    }

    @Override
    public boolean isVpnEnabled() {
        // Needs both a profile and a successful connect(); clearConfiguration or a new
        // setConfiguration turns it off.
        return profile != null && enabled;
    }

    @Override
    public VpnStatus getVpnStatus() {
        return ikeV2Manager.getCurrentStatus();
    }

    @Override
    public String getConfigurationName() {
        // The description serves as the configuration name, and the region name serves as the log
        // path below.
        return profile == null ? null : profile.regionDescription;
    }

    @Override
    public String getServerName() {
        // Null before bindService; otherwise whatever address the engine used last.
        return ikeV2Manager == null ? null : ikeV2Manager.getLastIp();
    }

    @Override
    public String getProtocolName() {
        return "ikev2";
    }

    @Override
    public String getLogPath() {
        // The region name, as the other managers give it.
        return profile == null ? null : profile.regionName;
    }

    @Override
    public boolean supportsProtocol(VPNUProtoConfig.ProtocolType type) {
        return type == VPNUProtoConfig.ProtocolType.IKEV2;
    }

    @Override
    public void clearConfiguration() {
        // The engine is not stopped here; only the stored profile and flag are dropped.
        profile = null;
        enabled = false;
    }

    @Override
    public void setAutoReconnect(boolean networkLost) {
        // Called with true when the network is lost and false when it is back.
        ikeV2Manager.notifyNetworkChanged(!networkLost);
    }

    /**
     * The listener is not kept, and no thread events are reported from here.
     */
    @Override
    public void setOpenVpnListener(OpenVpnThreadListener listener) {
    }

    @Override
    public void addStatusListener(VpnStatusChangedListener listener) {
        ikeV2Manager.setVpnStatusChangedListener(listener);
    }

    @Override
    public void stopVpnService() {
        // Only publishes status 11 to listeners without stopping the engine; a later resetVpn
        // turns 11 into 1.
        ikeV2Manager.updateCurrentStatus(new VpnStatus(11));
    }
}
