/*
 * Listens for broadcasts that report VPN state and that start, stop or trigger a service watchdog.
 * The watchdog is a repeating AlarmManager alarm that sends WATCH_DOG_GET_STATUS_ACTION back to
 * this receiver. Each time that alarm fires, the receiver restarts VPNUService if the service is
 * not running. The watchdog's on/off flag and the last reported status code are kept in
 * KSPreferencesManager, so they outlast this receiver instance and process restarts. The current
 * alarm period is a static field shared by all instances. The context field is set only in
 * onReceive, so the public helpers must be called after onReceive has run on the same instance.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

import vpn.service.control.VpnConstants;
import vpn.control.connection.VpnServiceConnection;

import java.util.Timer;
import java.util.TimerTask;

public class VPNUStateController extends BroadcastReceiver {

    private static final String LOG_TAG = VPNUStateController.class.getSimpleName();

    private static final String WATCH_DOG_GET_STATUS_ACTION =
            "dordezo.com.androidvpnunlimitedsdk.vpn.controllers.VPNUStateController.WATCH_DOG_GET_STATUS_ACTION";
    private static final int WATCH_DOG_REQUEST_CODE = 1001;
    private static final long WATCH_DOG_SCREEN_ON_REFRESH_INTERVAL = 20000L;
    private static final long WATCH_DOG_SCREEN_OFF_REFRESH_INTERVAL = 120000L;
    private static final String WATCHDOG_ENABLED_PREFERENCE = "WATCHDOG_ENABLED_PREFERENCE";
    private static final long CHECK_VPN_CONNECTION_DELAY = 3000L;
    private static final String STATE_CONTROLLER_LAST_STATUS_CODE_PREF =
            "STATE_CONTROLLER_LAST_STATUS_CODE_PREF";

    /**
     * Starts at the screen-on period. It switches between 20 s and 120 s as the watchdog sees the
     * screen state change.
     */
    private static long WATCH_DOG_REFRESH_INTERVAL = WATCH_DOG_SCREEN_ON_REFRESH_INTERVAL;

    private Context context;

    /**
     * Reads the persisted last status code that handleStatus compares against to drop repeated
     * states.
     */
    private int getLastStateCode() {
        return KSPreferencesManager.getInstance().getIntPreference(STATE_CONTROLLER_LAST_STATUS_CODE_PREF);
    }

    private void setLastStateCode(int lastStateCode) {
        KSPreferencesManager.getInstance().saveIntPreference(STATE_CONTROLLER_LAST_STATUS_CODE_PREF, lastStateCode);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(VpnConstants.openVpnStateAction)) {
            // A status code of 0 means the extra is missing, and that case is ignored.
            int statusCode = intent.getIntExtra("VPN_STATE_BROADCAST_STATUS_KEY", 0);
            if (statusCode != 0) {
                handleStatus(new VpnStatus(statusCode));
            }
        } else if (action.equals(WATCH_DOG_GET_STATUS_ACTION)) {
            // Poll less often while the screen is off
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The interval is changed and the alarm re-armed only on a screen-state change.
            // Example: the interval is 20000 and a tick arrives with the screen off; the interval
            // becomes 120000 and the alarm restarts with a 120 s period. Later screen-off ticks
            // see 120000 already set and skip the re-arm.
            if (powerManager.isInteractive()) {
                if (WATCH_DOG_REFRESH_INTERVAL != WATCH_DOG_SCREEN_ON_REFRESH_INTERVAL) {
                    WATCH_DOG_REFRESH_INTERVAL = WATCH_DOG_SCREEN_ON_REFRESH_INTERVAL;
                    startServiceWatchdog();
                }
            } else {
                if (WATCH_DOG_REFRESH_INTERVAL != WATCH_DOG_SCREEN_OFF_REFRESH_INTERVAL) {
                    WATCH_DOG_REFRESH_INTERVAL = WATCH_DOG_SCREEN_OFF_REFRESH_INTERVAL;
                    startServiceWatchdog();
                }
            }
            // Runs on every watchdog tick after any interval change.
            checkServiceStatus();
        } else if (action.equals(VpnConstants.enableVpnAction) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // After a reboot the alarm is restored only if the watchdog was enabled before. The
            // enableVpnAction broadcast starts it unconditionally.
            if (!isWatchDogEnabled() && action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                return;
            }

            startServiceWatchdog();

        } else if (action.equals(VpnConstants.disableVpnAction)) {
            stopServiceWatchdog();
        } else if (action.equals(VpnConstants.checkServiceAction)) {
            // A new Timer is made per broadcast; the single check runs 3 s later on that timer's
            // thread, which then ends.
            Timer checkConnectionTimer = new Timer();
            checkConnectionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkServiceStatus();
                    checkConnectionTimer.cancel();
                }
            }, CHECK_VPN_CONNECTION_DELAY);
        }
    }

    /**
     * Acts only while the persisted watchdog flag is true, so a disabled watchdog never relaunches
     * the service even if a stale alarm or check broadcast arrives.
     */
    public void checkServiceStatus() {
        if (isWatchDogEnabled()) {
            if (!VpnServiceConnection.getInstance().isServiceRunning(context, VPNUService.class)) {
                VPNUService.startService(context);
            }
        }
    }

    /**
     * Forwards a status only when it differs from the persisted last code. Example: the last code
     * is 3; a new 3 sends nothing, and a 5 stores 5 and broadcasts it with STATUS_KEY.
     */
    private void handleStatus(VpnStatus vpnStatus) {
        int currentStatus = vpnStatus.getStatusCode();

        if (currentStatus != getLastStateCode()) {
            setLastStateCode(currentStatus);
            Intent statusIntent = new Intent(VPNUConfigurator.STATUS_NOTIFICATION_ACTION);
            statusIntent.putExtra("STATUS_KEY", currentStatus);
            context.sendBroadcast(statusIntent);
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent. So the
     * result shows whether a matching watchdog PendingIntent (same action, component and request
     * code) already exists.
     */
    public boolean isWatchDogAlarmEnabled() {
        Intent intent = new Intent(context, VPNUStateController.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(WATCH_DOG_GET_STATUS_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, WATCH_DOG_REQUEST_CODE,
                intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent != null;
    }

    /**
     * Any existing alarm is cancelled first, which also sets the flag to false. The flag is then
     * saved as true, so this order leaves the watchdog enabled. The RTC alarm starts immediately
     * and repeats at the current static interval. RTC alarms do not wake a sleeping device; they
     * are delivered when it next wakes.
     */
    public synchronized void startServiceWatchdog() {
        if (isWatchDogAlarmEnabled()) {
            stopServiceWatchdog();
        }
        KSPreferencesManager.getInstance().saveBooleanPreference(WATCHDOG_ENABLED_PREFERENCE, true);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, VPNUStateController.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(WATCH_DOG_GET_STATUS_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, WATCH_DOG_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                WATCH_DOG_REFRESH_INTERVAL, pendingIntent);
    }

    public synchronized void stopServiceWatchdog() {
        // Returns without touching the flag when no alarm exists, so the persisted flag can stay
        // true after this call.
        if (!isWatchDogAlarmEnabled()) {
            return;
        }

        KSPreferencesManager.getInstance().saveBooleanPreference(WATCHDOG_ENABLED_PREFERENCE, false);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, VPNUStateController.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(WATCH_DOG_GET_STATUS_ACTION);
        // The PendingIntent must match the one built in startServiceWatchdog (same component,
        // action and request code) for AlarmManager.cancel to remove that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, WATCH_DOG_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }

    public boolean isWatchDogEnabled() {
        return KSPreferencesManager.getInstance().getBooleanPreference(WATCHDOG_ENABLED_PREFERENCE);
    }
}
