/*
 * Declares the contract for a VPN backend and holds no logic of its own. It covers configuration,
 * preparation, start and connection, status and name queries, protocol support checks, listener
 * registration and service shutdown. startVpn receives an Android VpnService, and bindService
 * receives a Context.
 */
package vpn;

import android.content.Context;
import android.net.VpnService;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

public interface VpnManager {

    void initialize();

    void bindService(Context context);

    /**
     * Of the methods declared here, only setConfiguration, prepareVpn, startVpn and connect
     * declare KSException, so callers of those four must handle it or pass it on.
     */
    void setConfiguration(VpnConfiguration configuration) throws KSException;

    boolean isConnecting();

    void prepareVpn() throws KSException;

    void startVpn(VpnService service) throws KSException;

    void connect() throws KSException;

    void resetVpn();

    boolean isVpnEnabled();

    VpnStatus getVpnStatus();

    String getConfigurationName();

    String getServerName();

    String getProtocolName();

    String getLogPath();

    boolean supportsProtocol(VPNUProtoConfig.ProtocolType type);

    void clearConfiguration();

    void setAutoReconnect(boolean autoReconnectEnabled);

    void setOpenVpnListener(OpenVpnThreadListener listener);

    void addStatusListener(VpnStatusChangedListener listener);

    void stopVpnService();
}
