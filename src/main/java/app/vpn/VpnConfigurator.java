/*
 * Drives the VPN service reached through VpnServiceConnection: each call connects with
 * connect(context), then configures, enables, disables, clears or queries the service. The service
 * returns int codes where 4000 means success; buildErrorResponse turns any other code into a
 * KSException, and a RemoteException becomes a KSException with code -1. The three setup variants
 * build a VpnConfiguration with configBuilder and save the server and protocol in
 * KSPreferencesManager for the getLastConfigured methods. They use configInProgress to refuse
 * overlapping setups. Status changes arrive as broadcasts that statusReceiver passes to every
 * registered listener, between prepare and onFinish.
 */
package app.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;

import vpn.control.connection.VpnConfigBuilder;
import vpn.control.connection.VpnServiceConnection;
import vpn.service.control.RemoteServiceException;
import vpn.service.control.RemoteVpnService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide access to all exiting VPNU configuration methods:<br>
 * <ul>
 * <li>check current {@link VpnStatus}</li>
 * <li>skip successful connections count</li>
 * <li>get and set current {@link VPNUProtoConfig}</li>
 * <li>get and set current {@link VPNUServer}</li>
 * <li>get VPNU node IP</li>
 * <li>interface method for start VPN</li>
 * <li>interface method for stop VPN</li>
 * </ul>
 */
public class VpnConfigurator implements VPNUConfigurator {
    /**
     * setup, setLogDirectory and clearLastConfiguration all dereference it, so it must be assigned
     * before any of them runs.
     */
    public VpnConfigBuilder configBuilder;
    /**
     * Duplicates are allowed: a listener added twice is notified twice per broadcast, and remove
     * drops only its first occurrence.
     */
    public List<VpnStatusChangedListener> statusListeners = new ArrayList<>();
    /**
     * Used for every connection to the service and for registering and unregistering
     * statusReceiver.
     */
    public Context context;
    /**
     * True only while a setup call is between its checks and its finally block; a setup entered
     * while it is set fails at once with code 4006.
     */
    public boolean configInProgress;
    public static VpnConfigurator instance;

    /**
     * Registered by prepare and unregistered by onFinish, so listeners only hear broadcasts
     * between those two calls.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                // must never happen
                return;
            }

            if (action.equals(STATUS_NOTIFICATION_ACTION)) {
                // A broadcast without the extra yields status 0; one VpnStatus instance is shared
                // by all listeners, which are notified in the order they were added.
                int status = intent.getIntExtra("STATUS_KEY", 0);
                VpnStatus vpnStatus = new VpnStatus(status);
                for (VpnStatusChangedListener listener : statusListeners) {
                    vpnStatus.toString();
                    listener.onStatusChanged(vpnStatus);
                }
            }
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepare() throws KSException {
        // The status query connects to the service first; if it throws, the receiver is never
        // registered.
        getVpnStatus();
        context.registerReceiver(statusReceiver, new IntentFilter(STATUS_NOTIFICATION_ACTION));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        // If unbinding throws a KSException, the receiver stays registered; an
        // IllegalArgumentException, which unregisterReceiver raises for a receiver that is not
        // registered, is printed instead of thrown.
        try {
            VpnServiceConnection.getInstance().unbind(context);
            context.unregisterReceiver(statusReceiver);
        } catch (KSException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLogDirectory(String logDirectory) {
        // Written straight onto the shared configBuilder that all three setup variants use.
        configBuilder.logDirectory = logDirectory;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onLogout() {
        try {
            // Clearing runs first, so the saved server, cached configs and service configuration
            // are dropped before the service is stopped; failures are printed, not rethrown.
            clearLastConfiguration();
            VpnServiceConnection.getInstance().stopVpnService(context);
        } catch (KSException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnStatusChangedListener(VpnStatusChangedListener listener) {
        statusListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnStatusChangedListener(VpnStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setup(VPNUServer server, VPNUProtoConfig protoConfig) throws KSException {
        // Rejected before configInProgress is touched, so a null server never blocks later setups;
        // protoConfig has no such check and is dereferenced below, so it must not be null.
        if (server == null) {
            throw new KSException(new KSDefaultResponse(-1, "server should not be null!"));
        }

        if (configInProgress) {
            throw new KSException(new KSDefaultResponse(4006, "Can not start VPN service configuration while configuration in progress!"));
        }

        try {
            // Set inside the try so that the finally block resets it on every exit, including a
            // KSException from the builder or from connecting, which is not caught here.
            configInProgress = true;

            server.getName();
            protoConfig.toString();
            protoConfig.toString();
            protoConfig.getProtocolType();

            VpnConfiguration configuration = configBuilder.getConfiguration(server, protoConfig, false);
            // Saved before the service is contacted, so LAST_SERVER_PREF holds this server even
            // when setConfiguration later fails.
            saveServerPreference(server);

            VPNUProtoConfig protoConfigTemp = configuration.getVpnuProtoConfig();
            // The protocol stored comes from the built configuration, not from the argument;
            // getLastConfiguredProtoConfig reads it back.
            KSPreferencesManager.getInstance().savePreference("LAST_PROTO_PREF", protoConfigTemp.getProtoString());
            int errCode = VpnServiceConnection.getInstance().connect(context).setConfiguration(configuration);
            configInProgress = false;

            // 4000 means the service operation succeeded
            if (errCode != 4000) {
                //error handling
                KSResponse response = buildErrorResponse(errCode);
                // For example, a returned 4001 produces a KSException whose response carries 4001
                // and the setup-first message.
                throw new KSException(response);
            }
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unknown error while communicating with service!"));
        } finally {
            configInProgress = false;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setup(VPNUServer server, VPNUProtoConfig protoConfig, boolean backupSessionMode) throws KSException {

        // Runs the same checks, preference writes and error mapping as the two-argument setup, and
        // builds with the same getConfiguration call.
        if (server == null) {
            throw new KSException(new KSDefaultResponse(-1, "server should not be null!"));
        }

        if (configInProgress) {
            throw new KSException(new KSDefaultResponse(4006, "Can not start VPN service configuration while configuration in progress!"));
        }

        try {
            configInProgress = true;

            server.getName();
            protoConfig.toString();
            protoConfig.toString();
            protoConfig.getProtocolType();

            VpnConfiguration configuration = configBuilder.getConfiguration(server, protoConfig, false);
            saveServerPreference(server);

            VPNUProtoConfig protoConfigTemp = configuration.getVpnuProtoConfig();
            KSPreferencesManager.getInstance().savePreference("LAST_PROTO_PREF", protoConfigTemp.getProtoString());
            int errCode = VpnServiceConnection.getInstance().connect(context).setConfiguration(configuration);
            configInProgress = false;

            if (errCode != 4000) {
                //error handling
                KSResponse response = buildErrorResponse(errCode);
                throw new KSException(response);
            }
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unknown error while communicating with service!"));
        } finally {
            configInProgress = false;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setup(VPNUServer server, JSONObject protoConfig) throws KSException {
        // Same flow as the other setups, but the protocol arrives as raw JSON and
        // buildConfiguration makes the configuration, so the caller supplies no VPNUProtoConfig.
        if (server == null) {
            throw new KSException(new KSDefaultResponse(-1, "server should not be null!"));
        }

        if (configInProgress) {
            throw new KSException(new KSDefaultResponse(4006, "Can not start VPN service configuration while configuration in progress!"));
        }

        try {
            configInProgress = true;

            VpnConfiguration configuration = configBuilder.buildConfiguration(server, protoConfig);
            saveServerPreference(server);

            VPNUProtoConfig protoConfigTemp = configuration.getVpnuProtoConfig();
            KSPreferencesManager.getInstance().savePreference("LAST_PROTO_PREF", protoConfigTemp.getProtoString());
            int errCode = VpnServiceConnection.getInstance().connect(context).setConfiguration(configuration);
            configInProgress = false;

            if (errCode != 4000) {
                //error handling
                KSResponse response = buildErrorResponse(errCode);
                throw new KSException(response);
            }
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unknown error while communicating with service!"));
        } finally {
            configInProgress = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startVpn() throws KSException {
        try {
            // A KSException from connecting propagates unchanged; only a non-4000 code or a
            // RemoteException is converted here.
            int errCode = VpnServiceConnection.getInstance().connect(context).enableVPN();
            if (errCode != 4000) {
                //error handling
                KSResponse response = buildErrorResponse(errCode);
                throw new KSException(response);
            }
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unknown error while communicating with service!"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopVpn() throws KSException {
        RemoteVpnService vpn = null;
        // Connecting happens outside the try, so its KSException reaches the caller directly
        // rather than going through the RemoteException handling below.
        vpn = VpnServiceConnection.getInstance().connect(context);

        try {
            int errCode = vpn.disableVPN();
            if (errCode != 4000) {
                //error handling
                KSResponse response = buildErrorResponse(errCode);
                throw new KSException(response);
            }
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            KSDefaultResponse response = null;
            // A RemoteServiceException keeps its message under code -1. Any other RemoteException
            // gets code -1 and a generic message.
            if (rfe instanceof RemoteServiceException){
                response = new KSDefaultResponse(rfe, -1);
            } else {
                response = new KSDefaultResponse(-1, "Unknown error while communicating with service");
            }

            throw new KSException(response);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearLastConfiguration() {
        // Local state is cleared first, so the preference and configCache are emptied even when
        // the service cannot be reached.
        KSPreferencesManager.getInstance().clearPreference("LAST_SERVER_PREF");
        configBuilder.configCache.clear();
        try {
            RemoteVpnService vpn = VpnServiceConnection.getInstance().connect(context);
            // The VPN is disabled only if the service reports it enabled, and then the stored
            // configuration is cleared; any failure is printed and the method still returns
            // normally.
            if (vpn.isVpnEnabled()) {
                vpn.disableVPN();
            }
            vpn.clearConfiguration();
        } catch (RemoteException | KSException rfe) {
            rfe.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VpnStatus getVpnStatus() throws KSException {
        // Connection failures propagate as KSException; a RemoteException from the query becomes
        // code -1.
        RemoteVpnService vpn = VpnServiceConnection.getInstance().connect(context);

        int stat;
        try {
            stat = vpn.getStatus();
        } catch (RemoteException rfe) {
            rfe.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unknown error while communicating with service!"));
        }

        return new VpnStatus(stat);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VPNUProtoConfig getLastConfiguredProtoConfig() {
        String protoConfig = KSPreferencesManager.getInstance().getPreference("LAST_PROTO_PREF");
        // Null when nothing was saved; clearLastConfiguration removes only the server preference,
        // so a protocol can still be returned after it.
        return protoConfig != null ? new VPNUProtoConfig(protoConfig) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VPNUServer getLastConfiguredServer() {
        // Stays null when no server was saved or when a JSONException is raised while reading or
        // parsing the stored JSON.
        VPNUServer server = null;
        try {
            JSONObject serverJson = KSPreferencesManager.getInstance().getJSONPreference("LAST_SERVER_PREF");
            if (serverJson != null) {
                server = new VPNUServer(serverJson);
            }
        } catch (JSONException jse) {
            jse.getMessage();
            jse.printStackTrace();
        }
        return server;
    }

    /**
     * Get last connection attempt vpn node host.
     *
     * @return {@link String} with node host.
     */
    @Override
    public String getLastAttemptNodeIp() {
        // Any connection or remote failure is swallowed and yields null.
        String ip = null;
        try {
            ip = VpnServiceConnection.getInstance().connect(context).getConnectionDetails();
        } catch (KSException | RemoteException e) {
        }

        return ip;
    }

    @Override
    public int getSuccessfulConnectionsCount() {
        return KSPreferencesManager.getInstance().getIntPreference("SUCCESSFUL_CONN_COUNTER_PREF");
    }

    @Override
    public void clearSuccessfulConnectionsCount() {
        // Resets the counter stored under SUCCESSFUL_CONN_COUNTER_PREF to 0.
        KSPreferencesManager.getInstance().saveIntPreference("SUCCESSFUL_CONN_COUNTER_PREF", 0);
    }

    /**
     * If toJSON throws, nothing is written, the previous LAST_SERVER_PREF stays, and the calling
     * setup continues.
     */
    public final void saveServerPreference(VPNUServer server) {
        try {
            KSPreferencesManager.getInstance().saveJSONPreference("LAST_SERVER_PREF", server.toJSON());
        } catch (JSONException jse) {
            jse.getMessage();
            jse.printStackTrace();
        }
    }

    /**
     * The response keeps errCode as its code; the switch only picks the message, which is set once
     * after it. For example, 4004 gives the TUN interface message, 4003 and 4007 share one text,
     * and an unlisted code such as 4010 keeps the generic internal-error message.
     */
    public final KSResponse buildErrorResponse(int errCode) {
        KSResponse response = new KSDefaultResponse(errCode, null);
        String message = "Internal error while processing service operation!";

        switch (errCode) {
            case 4001:
                message = "You should setup with valid configuration first!";
                break;
            case 4005:
                message = "Authorization failed!";
                break;
            case 4002:
                message = "User refused to grant permission!";
                response.setResponseMessage(message);
                break;
            case 4003:
                message = "Vpn service was not started due to internal exception!";
                break;
            case 4004:
                message = "Can not open TUN interface! Please, restart your device!";
                break;
            case 4007:
                message = "Vpn service was not started due to internal exception!";
                break;
            case -999:
                message = "Can't access system VPN component!";
                break;
            case 4008:
                message = "Can't start wise secured tunnel!";
                break;
        }
        response.setResponseMessage(message);

        return response;
    }
}
