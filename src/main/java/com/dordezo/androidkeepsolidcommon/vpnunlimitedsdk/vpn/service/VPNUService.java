/*
 * Runs the device VPN as a foreground Android service that hands connection work to one of several
 * protocol managers and mirrors their state in a persistent notification. Remote clients call the
 * nested binder, notification buttons reach the registered action receiver, and both end up in the
 * same enable, disable and configure methods. Status changes from the active manager flow through
 * a listener that broadcasts the status code, may start a reconnect, refreshes the notification
 * and informs the shared ReconnectManager. initialize must run before most calls because it picks
 * the manager, wires the monitor and registers the receivers. The methods share state through
 * isStarted and vpnProtocol.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.stringutils.StringUtils;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.dialogs.AsyncDialogsManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.dialogs.DialogActivity;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnService;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;
import com.galteza.vpn.R;

import vpn.VpnActions;
import vpn.VpnManager;
import vpn.control.connection.NetworkChangeCallback;
import vpn.control.connection.ReconnectManager;
import vpn.service.control.ClearFlagTask;
import vpn.service.control.DisableVpnRunnable;
import vpn.service.control.EnableVpnRunnable;
import vpn.service.control.EnableVpnTask;
import vpn.service.control.RemoteVpnService;
import vpn.service.control.SemaphoreDialogListener;
import vpn.service.control.VpnConstants;
import app.vpn.openvpn.VpnManagerImpl;
import app.crypto.net.WireGuardVpnManager;
import sdk.client.common.core.vpn.ikev2.Ikev2VpnManager;

import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Semaphore;

/**
 * Implements the protocol managers' service interface and the ReconnectManager control interface,
 * so the managers and the monitor both call back into this instance.
 */
public class VPNUService extends VpnService implements OpenVpnService, ReconnectManager.VpnControl {

    public static final String TAG = VPNUService.class.getSimpleName();
    /**
     * Guards initialize so it runs once per service instance. onCreate resets it, and initialize
     * sets it only after all registrations succeed.
     */
    public boolean isStarted = false;

    /**
     * The active protocol manager, which is a process-wide singleton per protocol family. It stays
     * null until selectProtocol first runs, and several methods dereference it without a check.
     */
    public VpnManager vpnProtocol;

    /**
     * Once true, updateNotification does nothing for the rest of this instance's life. Only the
     * disconnect action sets it.
     */
    public boolean suppressNotifications = false;

    /**
     * The same object as ReconnectManager.instance, assigned in initialize; it stays null until
     * then.
     */
    public ReconnectManager connectionMonitor;

    /**
     * Returned from onBind for any bind that the platform VpnService does not claim.
     */
    public final RemoteBinder binder = new RemoteBinder();

    /**
     * Each remote call is forwarded to the outer service. Checked exceptions are turned into
     * integer result codes so they can cross the binder boundary.
     */
    public class RemoteBinder extends RemoteVpnService.Stub {
        public final VPNUService service = VPNUService.this;

        @Override
        public int getStatus() {
            // Before initialize this yields the code of a fresh VpnStatus(1), because
            // getCurrentStatus short-circuits.
            return getCurrentStatus().getStatusCode();
        }

        @Override
        public boolean isVpnEnabled() {
            return VPNUService.this.isVpnEnabled();
        }

        @Override
        public int setConfiguration(VpnConfiguration configuration) {
            // 4000 is the value returned when the call completes without throwing; a KSException
            // replaces it with its response code.
            int resultCode = 4000;
            try {
                VPNUService.this.setConfiguration(configuration);
            } catch (KSException ex) {
                ex.printStackTrace();
                resultCode = ex.getResponse().getResponseCode();
            }
            return resultCode;
        }

        @Override
        public void clearConfiguration() {
            VPNUService.this.clearConfiguration();
        }

        @Override
        public int enableVPN() {
            // Starts at 4000 like setConfiguration. A KSException supplies its own code, and any
            // other exception is flattened to -1 without logging.
            int resultCode = 4000;
            try {
                VPNUService.this.enableVPN();
            } catch (KSException ex) {
                ex.printStackTrace();
                resultCode = ex.getResponse().getResponseCode();
            } catch (Exception ex) {
                resultCode = -1;
            }

            return resultCode;
        }

        @Override
        public int disableVPN() {
            VPNUService.this.disableVPN();
            // Always reports 4000 because the outer disableVPN declares no checked exceptions.
            return 4000;
        }

        @Override
        public void notifyTrustedNetworksListChanged() {
            VPNUService.this.notifyTrustedNetworksListChanged();
        }

        @Override
        public String getConnectionDetails() {
            // Returns null instead of throwing when no protocol has been selected yet.
            return vpnProtocol == null ? null : vpnProtocol.getServerName();
        }

        @Override
        public void setReconnectMode(VPNUReconnectMode reconnectMode) {
            VPNUService.this.setReconnectMode(reconnectMode);
        }

    };

    /**
     * The manager calls this on every status change. The order matters: the broadcast goes out
     * first, and the monitor sees the status only after the notification is rebuilt.
     */
    public VpnStatusChangedListener statusListener = new VpnStatusChangedListener() {
        @Override
        public void onStatusChanged(VpnStatus vpnStatus) {
            broadcastStatus(VPNUService.this, vpnStatus);

            // Any status other than code 11 may start a reconnect attempt. scheduleReconnect
            // itself acts only when the VPN is enabled and the status code is 1.
            if (vpnStatus.getStatusCode() != 11)
                scheduleReconnect();
            updateNotification();
            connectionMonitor.onVpnStatusChanged(vpnStatus);
        }
    };

    public OpenVpnThreadListener threadListener = new OpenVpnThreadListener() {
        @Override
        public void onError(Exception exception) {
            // Any error in the manager's worker thread is reported through the same check-service
            // broadcast that the toggle path sends.
            broadcastFailure(VPNUService.this);
        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * The package is set explicitly, so only the package named by the facade receives the status
     * code. The code is sent under VPN_STATE_BROADCAST_STATUS_KEY.
     */
    public static void broadcastStatus(VPNUService vpnuService, VpnStatus vpnStatus) {
        Intent intent = new Intent(VpnConstants.openVpnStateAction);
        intent.setPackage(VPNUFacade.getInstance().getPackageName());
        intent.putExtra("VPN_STATE_BROADCAST_STATUS_KEY", vpnStatus.getStatusCode());
        vpnuService.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * The action strings are read once, when the class loads, from the VpnActions singleton. The
     * notification's PendingIntents and the receiver filter in initialize must use these same
     * values to match.
     */
    public static final String notificationAction = VpnActions.getInstance().notificationClickAction;
    public static final String serviceStartedAction = VpnActions.getInstance().onStartCommandAction;
    public static final String serviceStoppedAction = VpnActions.getInstance().disableVpnServiceAction;
    public static final String toggleAction = VpnActions.getInstance().toggleVpnNotificationAction;
    public static final String disconnectAction = VpnActions.getInstance().cancelNotificationAction;

    public BroadcastReceiver controlReceiver = new NotificationActionReceiver();

    /**
     * Handles the toggle and disconnect buttons of the notification. It is registered in
     * initialize and unregistered in onDestroy.
     */
    public class NotificationActionReceiver extends BroadcastReceiver {
        public final VPNUService service = VPNUService.this;
        /**
         * This timer backs the handled flag, and onDestroy cancels it.
         */
        public Timer timer = new Timer();
        /**
         * Debounces taps: while it is true, incoming broadcasts are dropped without any work.
         */
        public boolean handled = false;

        @Override
        public void onReceive(Context context, Intent intent) {

            // Nothing in this receiver sets the flag back to false. The only other place given
            // access to the receiver is the ClearFlagTask scheduled below.
            if (handled) return;

            ActivityManager m = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = m.getRunningAppProcesses();

            // Looks for this application's process among the running ones
            for (int i = 0; i < runningProcesses.size(); i++) {
                if (runningProcesses.get(i).processName.equals(getApplicationContext().getPackageName())) {
                    break;
                }
            }

            handled = true;
            // The ClearFlagTask gets this receiver and runs on the timer 1000 ms after a broadcast
            // is accepted.
            timer.schedule(new ClearFlagTask(this), 1000);

            // The work runs on new threads because onReceive runs on the main thread. The enable
            // path can wait on a permission dialog there.
            if (intent.getAction().equals(toggleAction)) {

                // If the VPN is active
                if (isVpnActive()) {
                    // The check-service broadcast is sent before the disable thread starts, so
                    // listeners hear it while the VPN is still up.
                    broadcastFailure(VPNUService.this);
                    // Disable the VPN
                    Thread thread = new Thread(new DisableVpnRunnable(this));
                    thread.start();
                } else {
                    // Enable the VPN
                    Thread thread = new Thread(new EnableVpnRunnable(this));
                    thread.start();
                }
            } else if (intent.getAction().equals(disconnectAction)) {
                // The listeners are detached first so that status changes during teardown no
                // longer reach this service's notification, broadcast or reconnect logic. The idle
                // status is then broadcast by hand instead.
                vpnProtocol.setOpenVpnListener(null);
                vpnProtocol.addStatusListener(null);
                broadcastStatus(VPNUService.this, new VpnStatus(1));
                // From this point the notification is never rebuilt, so the manager cannot bring
                // it back while the service stops.
                suppressNotifications = true;

                // Check if the VPN is active
                if (isVpnActive()) {
                    // Disable the VPN
                    Thread thread = new Thread(new DisableVpnRunnable(this));
                    thread.start();
                }

                // The monitor receives the same synthetic status 1 directly, because its usual
                // feed through statusListener was cut above.
                connectionMonitor.onVpnStatusChanged(new VpnStatus(1));

                Context appContext = getApplicationContext();
                // The service is stopped from its own receiver. A disable broadcast then tells the
                // app's components that the VPN is off.
                appContext.stopService(new Intent(appContext, VPNUService.class));

                Intent disableIntent = new Intent(VpnConstants.disableVpnAction);
                disableIntent.setPackage(getApplicationContext().getPackageName());
                getApplicationContext().sendBroadcast(disableIntent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = false;

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A service started with startForegroundService must call startForeground promptly.
        // Because isStarted is false here, the first notification shows status 1 and no manager
        // state.
        startForeground(3000, buildNotification(nm));
    }

    /**
     * Rebuilds the whole notification from the current status every time it is called. onCreate
     * and updateNotification both post it under id 3000, so each call replaces the foreground
     * notification in place.
     */
    public final Notification buildNotification(NotificationManager nm) {

        Intent notificationIntent = new Intent(notificationAction);
        notificationIntent.setPackage(VPNUFacade.getInstance().getPackageName());
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android releases.
        // FLAG_UPDATE_CURRENT refreshes any existing intent with the same request code, and the
        // three intents use codes 0, 1 and 2.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        VpnStatus vpnStatus = getCurrentStatus();
        String message = vpnStatus.toString();

        // Only status code 7 with a non-null log path gets the detailed text; every other status
        // shows its toString.
        if (vpnStatus.getStatusCode() == 7 && vpnProtocol.getLogPath() != null) {

            String serverInfo = vpnProtocol.getLogPath() + " " + vpnProtocol.getConfigurationName();
            String template = getResources().getString(R.string.S_VPN_SERVICE_NOTIFICATION_CONNECTED_TO);

            // For example, a template with a %s placeholder, a log path "A" and a configuration
            // name "B" gives the template with "A B" substituted. A template without %s gets " A
            // B" appended instead.
            if (template.contains("%s")) {
                message = String.format(template, serverInfo);
            } else {
                message = template + " " + serverInfo;
            }
        }

        Intent buttonIntent = new Intent(toggleAction);
        buttonIntent.setPackage(getApplicationContext().getPackageName());
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1,
                buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent disconnectIntent = new Intent(disconnectAction);
        disconnectIntent.setPackage(getApplicationContext().getPackageName());
        PendingIntent disconnectPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2,
                disconnectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int buttonIcon = R.drawable.notification_button_off;
        String buttonTitle = getString(R.string.S_CONNECT);

        // isVpnActive dereferences vpnProtocol, which is still null during onCreate. Swallowing
        // the RuntimeException leaves the button in its Connect/off form.
        boolean isVpnActive = false;
        try {
            isVpnActive = isVpnActive();
        } catch (RuntimeException exception) {
        }

        if (isVpnActive) {
            buttonIcon = R.drawable.notification_button_on;
            buttonTitle = getString(R.string.S_DISCONNECT);
        }

        int vpnIconId = 0;

        try {
            // getIdentifier returns 0 when the package has no drawable of that name, which falls
            // through to the bundled icon below.
            vpnIconId = getApplicationContext().getResources().getIdentifier("ic_vpnu_sdk_notification", "drawable", getPackageName());
        } catch (Exception exception) {
        }

        if (vpnIconId == 0) {
            vpnIconId = R.drawable.notification_vpn_icon;
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "1")
                        .setSmallIcon(vpnIconId)
                        .setContentTitle(StringUtils.getStringById(this, R.string.S_VPN_SERVICE_NOTIFICATION_TITLE))
                        .setContentIntent(pendingIntent)
                        .setContentText(message)
                        .setPriority(Notification.PRIORITY_LOW);

        boolean isConfigurationCompleted = false;
        try {
            isConfigurationCompleted = isConfigurationSetupCompleted();
        } catch (RuntimeException exception) {
        }

        // The toggle button appears only when the manager reports configuration readiness, with
        // failures treated as not ready. The cancel button below is always added.
        if (isConfigurationCompleted) {
            mBuilder = mBuilder.addAction(buttonIcon, buttonTitle, buttonPendingIntent);
        }

        mBuilder.addAction(R.drawable.notification_close_btn, getString(R.string.S_CANCEL), disconnectPendingIntent);

        // Intermediate states show a determinate bar on a 0 to 100 scale, driven by the status's
        // connection progress.
        if (vpnStatus.isIntermediateState()) {
            mBuilder.setProgress(100, vpnStatus.getConnectionProgress(), false)
                    .setContentText(message);
        }

        // since Android 8.0 notifications require channels
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String chanelId = "1";
            String chanelName = "Main";
            // Creating a channel that already exists does not reset the user's settings. The id
            // "1" must match the one passed to the builder above.
            NotificationChannel channel = new NotificationChannel(chanelId, chanelName, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            nm.createNotificationChannel(channel);
            mBuilder.setChannelId(chanelId);
        }

        return mBuilder.build();
    }

    /**
     * Posting under the same id 3000 that startForeground used replaces the foreground
     * notification instead of adding a second one.
     */
    public final void updateNotification() {
        if (suppressNotifications) {
            return;
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.notify(3000, buildNotification(nm));
    }

    @Override
    public IBinder onBind(Intent intent) {
        intent.getAction();
        // The platform VpnService returns its own binder only for the system VPN interface action
        // and null otherwise. Every other bind gets RemoteBinder.
        IBinder binder = super.onBind(intent);
        if (binder != null) {
            return binder;
        }
        return this.binder;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRevoke() {
        // When the system revokes the VPN, for example because another VPN app takes over, this
        // tears down the current connection before the platform handles the revoke.
        disableVPN();

        super.onRevoke();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The preferences must be initialised before initialize reads the last protocol and
        // reconnect mode from them.
        KSPreferencesManager.getInstance().init(getApplicationContext());

        initialize();

        updateNotification();
        scheduleReconnect();

        getApplicationContext().sendBroadcast(new Intent(serviceStartedAction));
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and to
        // resend the last start intent.
        return START_REDELIVER_INTENT;
    }

    /**
     * Sends the check-service action to this app only, with no extras; the status receivers have
     * to query the state themselves.
     */
    public static void broadcastFailure(VPNUService vpnuService) {
        Intent intent = new Intent(VpnConstants.checkServiceAction);
        intent.setPackage(vpnuService.getApplicationContext().getPackageName());
        vpnuService.getApplicationContext().sendBroadcast(intent);
    }

    public final void initialize() {
        if (isStarted)
            return;

        VPNUProtoConfig.ProtocolType lastProtocolType;

        // A NullPointerException during the lookup of the stored type is taken to mean no usable
        // saved protocol, and OVPN is used.
        try {
            lastProtocolType = VPNUProtoConfig.ProtocolType.valueOf(KSPreferencesManager.getInstance().getIntPreference("VPN_LAST_PROTO_TYPE_KEY"));
        } catch (NullPointerException ignored) {
            lastProtocolType = VPNUProtoConfig.ProtocolType.OVPN;
        }

        selectProtocol(lastProtocolType);

        // The monitor is a lazily created process-wide singleton. Every service instance rewires
        // its control link, reconnect mode, trusted-network lists and system services.
        if (ReconnectManager.instance == null) {
            ReconnectManager.instance = new ReconnectManager();
        }
        ReconnectManager monitor = ReconnectManager.instance;
        connectionMonitor = monitor;
        Context context = getApplicationContext();
        monitor.vpnControl = this;
        monitor.reconnectMode = VPNUReconnectMode.fromInt(KSPreferencesManager.getInstance().getIntPreference("VPNU_LAST_RECONNECT_MODE"));
        monitor.trustedNetworks = monitor.getTrustedNetworks();
        monitor.mobileTrusted = monitor.isCellularTrusted();
        monitor.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        monitor.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // watch for network changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 and later uses a network callback with an empty request. Older releases fall
            // back to the connectivity broadcast and take an initial reading of the network state
            // first.
            NetworkChangeCallback networkCallback = new NetworkChangeCallback(monitor);
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            monitor.connectivityManager.registerNetworkCallback(requestBuilder.build(), networkCallback);
        } else {
            ReconnectManager.NetworkChangeReceiver connectivityReceiver = monitor.new NetworkChangeReceiver();
            IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            monitor.updateNetworkState();
            context.registerReceiver(connectivityReceiver, connectivityFilter);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(toggleAction);
        filter.addAction(disconnectAction);
        // RECEIVER_NOT_EXPORTED restricts the notification actions to broadcasts from this app.
        // The PendingIntents in buildNotification set this package for the same reason.
        ContextCompat.registerReceiver(getApplicationContext(), controlReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // It is set last, so an exception earlier in the method leaves the flag false and the next
        // caller repeats initialize.
        isStarted = true;
    }

    /**
     * Switches vpnProtocol to the manager for the given type. If the current manager already
     * supports the type, it returns at once, with no rebinding and no notification refresh.
     */
    public final void selectProtocol(VPNUProtoConfig.ProtocolType protocolType) {

        // check if we need update protocol type.
        if (vpnProtocol != null) {
            // check if it already has correct protocol
            if (vpnProtocol.supportsProtocol(protocolType)) {
                return;
            } else if (isVpnEnabled()) {
                // A running connection on the old manager is disabled before the switch, while
                // vpnProtocol still points to it.
                disableVPN();
            }

            // remove listeners
            vpnProtocol.addStatusListener(null);
            vpnProtocol.setOpenVpnListener(null);
        }

        // select
        switch (protocolType) {
            case IKEV2:
                // Each manager singleton is created under its class lock, so concurrent callers
                // share one instance.
                synchronized (Ikev2VpnManager.class) {
                    if (Ikev2VpnManager.instance == null) {
                        Ikev2VpnManager.instance = new Ikev2VpnManager();
                    }
                    vpnProtocol = Ikev2VpnManager.instance;
                }
                break;
            case OVPN:
            // OVPN and WISE both map to the same manager instance.
            case WISE:
                synchronized (VpnManagerImpl.class) {
                    if (VpnManagerImpl.instance == null) {
                        VpnManagerImpl.instance = new VpnManagerImpl();
                    }
                    vpnProtocol = VpnManagerImpl.instance;
                }
                break;
            case WIREGUARD:
                synchronized (WireGuardVpnManager.class) {
                    if (WireGuardVpnManager.instance == null) {
                        WireGuardVpnManager.instance = new WireGuardVpnManager();
                    }
                    vpnProtocol = WireGuardVpnManager.instance;
                }
                break;
        }

        // The manager is bound and the listeners are attached on every real switch. Repeated
        // switches therefore rely on the removal above to leave only this service's listeners.
        vpnProtocol.bindService(getApplicationContext());

        vpnProtocol.addStatusListener(statusListener);
        vpnProtocol.setOpenVpnListener(threadListener);

        updateNotification();
    }

    @Override
    public void setReconnectMode(VPNUReconnectMode reconnectMode) {
        ReconnectManager monitor = connectionMonitor;
        reconnectMode.getStringName();
        monitor.reconnectMode = reconnectMode;
        // re-check the connection when the mode changes while connected
        if (monitor.statusCode == 11) {
            monitor.switchPending = true;
            monitor.updateNetworkState();
        }
    }

    public void setConfiguration(VpnConfiguration vpnuConfig) throws KSException {
        // A client may bind before any start command; initialize as enableVPN does
        if (!isStarted) {
            initialize();
        }

        // Any active connection is torn down first, so the new settings never apply to a live
        // tunnel.
        if (isVpnEnabled()) {
            disableVPN();
        }

        // This may replace the manager, so setConfiguration is called afterwards on whichever
        // manager matches the new type.
        selectProtocol(vpnuConfig.getVpnuProtoConfig().getProtocolType());

        vpnProtocol.setConfiguration(vpnuConfig);

        VPNUProtoConfig.ProtocolType type = vpnuConfig.getVpnuProtoConfig().getProtocolType();
        try {
            // The type is saved only after the manager accepts the configuration, so a failed
            // configuration leaves the stored protocol unchanged.
            KSPreferencesManager.getInstance().saveIntPreference("VPN_LAST_PROTO_TYPE_KEY", type.value());
        } catch (NullPointerException ignored) {
        }

        updateNotification();
    }

    @Override
    public void clearConfiguration() {
        // Both the clear and the refresh are skipped unless the manager reports readiness.
        if (isConfigurationSetupCompleted()) {
            vpnProtocol.clearConfiguration();
            updateNotification();
        }
    }

    @Override
    public void disableVPN() {
        if (!isVpnEnabled()) {
            if (getCurrentStatus() != null && getCurrentStatus().getStatusCode() == 11) {
                vpnProtocol.initialize();
            }
        } else {
            try {
                // A failure here is logged and does not stop the teardown.
                vpnProtocol.prepareVpn();
            } catch (KSException ex) {
                ex.getResponse().getResponseMessage();
                ex.printStackTrace();
            }

            updateNotification();

            Intent intent = new Intent(VpnConstants.disableVpnAction);
            intent.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(intent);

            // The disable broadcast goes out before resetVpn, so receivers may see it while the
            // manager is still resetting.
            vpnProtocol.resetVpn();

            long lastSuccessfulConnectionStartTime = KSPreferencesManager.getInstance().getLongPreference("LAST_VPN_START_TIME_PREF");

            if (lastSuccessfulConnectionStartTime > 0) {
                // For example, a connection started 360000 ms ago clears the start time and raises
                // the counter from 3 to 4. One started 120000 ms ago changes neither, so its start
                // time stays for the next disable.
                long connectionTime = System.currentTimeMillis() - lastSuccessfulConnectionStartTime;

                // connections lasting at least five minutes count as successful
                if (connectionTime >= 300000L) {
                    KSPreferencesManager.getInstance().saveLongPreference("LAST_VPN_START_TIME_PREF", 0);

                    int succesfulVPNConnCounter = KSPreferencesManager.getInstance().getIntPreference("SUCCESSFUL_CONN_COUNTER_PREF", 0);
                    succesfulVPNConnCounter++;
                    KSPreferencesManager.getInstance().saveIntPreference("SUCCESSFUL_CONN_COUNTER_PREF", succesfulVPNConnCounter);
                }
            }
            updateNotification();
        }
    }

    /**
     * Counts status code 11 as active even when the manager is not enabled, matching the case that
     * disableVPN treats specially.
     */
    public final boolean isVpnActive() {
        return isVpnEnabled() ||
                (getCurrentStatus() != null && getCurrentStatus().getStatusCode() == 11);
    }

    /**
     * Unlike getCurrentStatus's null guard, this dereferences the manager directly, so it assumes
     * a protocol has been selected.
     */
    public final void scheduleReconnect() {
        // Check if the VPN is enabled and the current status is 1
        if (isVpnEnabled() && getCurrentStatus().getStatusCode() == 1) {

            // Enable the VPN
            Thread thread = new Thread(new EnableVpnTask(this));
            thread.start();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void enableVPN() throws KSException {
        // if we are starting first time - initialize
        if (!isStarted) {
            initialize();
        }

        // if not configured
        if (!isConfigurationSetupCompleted()) {
            throw new KSException(new KSDefaultResponse(4001,
                    "You should setup with valid configuration first!"));
        }

        // check if prepared
        boolean prepared;
        try {

            // VpnService.prepare returns null when this app already holds VPN consent; otherwise
            // it returns the intent for the consent screen.
            Intent intent = VpnService.prepare(getApplicationContext().getApplicationContext());
            prepared = (intent == null);

        } catch (NullPointerException ex) {
            throw new KSException(new KSDefaultResponse(-999,
                    "Can't access system VPN component!"));
        }

        if (!prepared) {

            boolean isActionCompleted;
            // start permission dialog
            Context context = getApplicationContext();
            // The semaphore's only permit is taken at once. The second acquire below blocks until
            // something holding the semaphore, such as the SemaphoreDialogListener, releases it.
            Semaphore semaphore = new Semaphore(1);
            try {
                semaphore.acquire();
                SemaphoreDialogListener semaphoreDialogListener = new SemaphoreDialogListener(semaphore);

                try {

                    Intent intent = AsyncDialogsManager.showDialog(context, DialogActivity.DIALOG.OBTAIN_LAUNCH_VPN_PERMISSION);

                    if (intent != null) {
                        semaphoreDialogListener.onConfirmed();
                    } else {
                        semaphoreDialogListener.onCancelled();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    semaphoreDialogListener.onCancelled();
                }
                // The outcome is read only after the second acquire returns. An interrupt anywhere
                // in this block counts as a refusal.
                semaphore.acquire();
                isActionCompleted = semaphoreDialogListener.isConfirmed();
            } catch (InterruptedException e) {
                e.printStackTrace();
                isActionCompleted = false;
            }

            if (!isActionCompleted) {
                throw new KSException(new KSDefaultResponse(4002,
                        "User refused to grant permission!"));
            }
        }

        // we should setup connection and wait
        vpnProtocol.connect();
        updateNotification();
        Intent intent = new Intent(VpnConstants.enableVpnAction);
        String packageName = getApplicationContext().getPackageName();
        intent.setPackage(packageName);
        getApplicationContext().sendBroadcast(intent);
        try {
            // without a network connection stop right away
            if (ReconnectManager.networkState == ReconnectManager.NetworkState.DISCONNECTED) {
                vpnProtocol.stopVpnService();
                disableVPN();
            } else {
                // and finally start service :)
                vpnProtocol.startVpn(this);

                long currentTime = System.currentTimeMillis();

                // This timestamp feeds the duration check in disableVPN.
                KSPreferencesManager.getInstance().saveLongPreference("LAST_VPN_START_TIME_PREF", currentTime);
            }

        } catch (KSException ex) {
            // Response code 4004 also shows the TUN error dialog before disabling. Every
            // KSException then goes through the disable below and is rethrown with the same
            // response.
            if (ex.getResponse().getResponseCode() == 4004) {
                try {
                    AsyncDialogsManager.showDialog(getApplicationContext(), DialogActivity.DIALOG.TUN_ERROR);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                disableVPN();
            }

            disableVPN();

            throw new KSException(ex.getResponse());

        } finally {
            // Runs on success, on the network-down path and on failure, so the notification always
            // reflects the final state.
            updateNotification();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public Builder getVpnBuilder() {

        Builder result = new Builder();

        Set<String> appsList = KSPreferencesManager.getInstance().getStringSetPreferenceMultiProcess("EXCLUDED_APPS_LIST_KEY");

        if (appsList != null && !appsList.isEmpty() && KSPreferencesManager.getInstance().getBooleanPreference("EXCLUDED_APPS_ENABLED_KEY")) {

            for (String packageName : appsList) {
                // apps that can't be excluded are skipped
                try {
                    // addDisallowedApplication throws NameNotFoundException for packages that are
                    // not installed. It throws UnsupportedOperationException once allowed
                    // applications are set; both cases skip that package.
                    result.addDisallowedApplication(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                } catch (UnsupportedOperationException e) {
                }
            }
        }
        return result;
    }

    @Override
    public boolean isVpnEnabled() {
        // This throws if no protocol has been selected, so callers before initialize depend on
        // catching it, as buildNotification does.
        return vpnProtocol.isVpnEnabled();
    }

    @Override
    public boolean isConfigurationSetupCompleted() {
        // Readiness is whatever the manager's isConnecting reports; the toggle button and
        // enableVPN's 4001 check both depend on it.
        return vpnProtocol.isConnecting();
    }

    @Override
    public boolean protect(int socket) {
        // This exposes the platform call that keeps a socket's traffic out of the tunnel.
        return super.protect(socket);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when initialize never registered
            // the receiver in this instance.
            getApplicationContext().unregisterReceiver(controlReceiver);
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }
        ((NotificationActionReceiver) controlReceiver).timer.cancel();
        // The managers outlive this service; the next instance attaches its own listeners.
        if (vpnProtocol != null) {
            vpnProtocol.addStatusListener(null);
            vpnProtocol.setOpenVpnListener(null);
        }

        // The stop broadcast, like the start broadcast, names no package.
        getApplicationContext().sendBroadcast(new Intent(serviceStoppedAction));
    }

    @Override
    public void notifyTrustedNetworksListChanged() {
        ReconnectManager monitor = connectionMonitor;
        monitor.trustedNetworks = monitor.getTrustedNetworks();
        monitor.mobileTrusted = monitor.isCellularTrusted();
        monitor.updateNetworkState();
    }

    /**
     * Gets current status of service.
     *
     * @return current status of service.
     */
    public VpnStatus getCurrentStatus() {
        // Before initialize, or with no manager, callers get a fresh status 1. This lets
        // buildNotification run during onCreate.
        if (!isStarted || vpnProtocol == null) {
            return new VpnStatus(1);
        }

        return vpnProtocol.getVpnStatus();
    }

    public static void startService(Context context) {
        Intent serviceIntent = new Intent(context.getApplicationContext(), VPNUService.class);
        // From API 26 a background start needs startForegroundService; onCreate meets its
        // foreground requirement.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * Each broadcast it receives adds one permit to its own semaphore.
     */
    public static class SemaphoreReleaseReceiver extends BroadcastReceiver {
        public Semaphore semaphore;

        public SemaphoreReleaseReceiver() {
            super();
            // It starts with one permit, so the first acquire succeeds without any broadcast.
            semaphore = new Semaphore(1);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Release works even when no permit is held, so repeated broadcasts can raise the
            // count above one.
            semaphore.release();
        }

    }
}
