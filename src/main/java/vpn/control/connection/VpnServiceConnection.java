/*
 * Keeps one binding to VPNUService and hands callers its remote interface. connect starts the
 * service when isServiceRunning reports it is not running, then binds and waits on connectionLock
 * for the binding callbacks. The cached remoteService short-circuits later calls until unbind or a
 * disconnect clears it. stopVpnService unbinds first, then stops the service and blocks on a
 * receiver's semaphore.
 */
package vpn.control.connection;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

import vpn.VpnActions;
import vpn.service.control.RemoteVpnService;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Binds to VPNUService and blocks the caller until the binding callback arrives, at most 10 s.
 */
public class VpnServiceConnection implements ServiceConnection {
    /**
     * Recreated by each connect that binds. The binding callbacks release it, so they rely on
     * connect having created it first.
     */
    public Semaphore connectionLock = null;
    /**
     * Cached binder proxy; non-null lets connect return at once.
     */
    public RemoteVpnService remoteService = null;

    public static VpnServiceConnection instance = null;

    public static synchronized VpnServiceConnection getInstance() {
        if (instance == null) {
            instance = new VpnServiceConnection();
        }

        return instance;
    }

    /**
     * Synchronized, so a second caller waits here and then returns whatever proxy the first call
     * obtained.
     */
    public synchronized RemoteVpnService connect(Context context) throws KSException {
        if (remoteService != null) {
            return remoteService;
        }

        try {
            // This is a fresh one-permit semaphore. The first acquire takes the permit, so the
            // second acquire waits until onServiceConnected or onServiceDisconnected releases it,
            // or 10 s pass: a bind to a service that stopped after the running check never calls
            // back. Permits left over from earlier callbacks cannot let it through early.
            connectionLock = new Semaphore(1);
            connectionLock.acquire();
            startAndBind(context);
            if (!connectionLock.tryAcquire(10, TimeUnit.SECONDS)) {
                throw new KSException(new KSDefaultResponse(-1, "Service did not answer the bind!"));
            }
        } catch (InterruptedException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(-1, "Unexpected error while connecting to service!"));
        }

        // Null if the permit was released by onServiceDisconnected rather than onServiceConnected.
        return remoteService;
    }

    public void unbind(Context context) throws KSException {
        try {
            if (remoteService != null) {
                // A RemoteException from this probe jumps to the outer catch, which skips
                // unbindService and leaves remoteService set.
                remoteService.isVpnEnabled();

                if (remoteService != null) {
                    try {
                        // unbindService throws IllegalArgumentException when this connection is
                        // not registered. That is only logged, and remoteService is cleared
                        // anyway.
                        context.unbindService(this);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    remoteService = null;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void stopVpnService(Context context) throws KSException {
        unbind(context);

        if (isServiceRunning(context, VPNUService.class)) {
            try {
                VPNUService.SemaphoreReleaseReceiver releaseReceiver = new VPNUService.SemaphoreReleaseReceiver();
                context.registerReceiver(releaseReceiver, new IntentFilter(VPNUService.serviceStoppedAction));
                releaseReceiver.semaphore.acquire();
                context.stopService(new Intent(context, VPNUService.class));
                // This acquire has no timeout, so the call blocks after the stop request until a
                // permit is released.
                releaseReceiver.semaphore.acquire();
                context.unregisterReceiver(releaseReceiver);
            } catch (InterruptedException e) {
                e.getMessage();
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(-1, "Unexpected error while starting service! " + e.getMessage()));
            }
        }
    }

    public final void startAndBind(Context context) throws KSException {
        // Starts the service only when it is not both started and in a live process. The receiver
        // is registered before startService, so a start broadcast cannot arrive before something
        // listens.
        if (!isServiceRunning(context, VPNUService.class)) {
            // The receiver is registered on the application context, so the registration does not
            // depend on the caller's lifetime.
            Context appContext = context.getApplicationContext();

            try {
                VPNUService.SemaphoreReleaseReceiver releaseReceiver = new VPNUService.SemaphoreReleaseReceiver();
                appContext.registerReceiver(releaseReceiver, new IntentFilter(VPNUService.serviceStartedAction));
                releaseReceiver.semaphore.acquire();
                VPNUService.startService(appContext);
                releaseReceiver.semaphore.acquire();
                appContext.unregisterReceiver(releaseReceiver);
            } catch (InterruptedException e) {
                e.getMessage();
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(-1, "Unexpected error while starting service! " +  e.getMessage()));
            }
        }

        Intent intent = new Intent(context, VPNUService.class);
        // Binds even when the service was already running. BIND_ABOVE_CLIENT ranks the service
        // above this client when the system reclaims memory.
        context.bindService(intent, this, Context.BIND_ABOVE_CLIENT);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder in the AIDL proxy, or returns the local object in the same
        // process.
        remoteService = RemoteVpnService.Stub.asInterface(service);
        connectionLock.release();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteService = null;
        // Released here too, so a lost binding wakes a waiting connect instead of leaving it until
        // the timeout.
        connectionLock.release();
    }

    public final boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        boolean service = false, process = false;
        // Takes the started flag of the first entry matching the class name, so a service that is
        // only bound, not started, counts as not running.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                service = serviceInfo.started;
                break;
            }
        }
        List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : pids) {
            String processName = info.processName;
            VpnActions.getInstance();
            // A process counts when its name contains vpnuservice anywhere. Both checks are
            // required, so a started service without such a process, or the reverse, yields false.
            if (processName.contains("vpnuservice")) {
                process = true;
                break;
            }
        }

        return service && process;
    }
}
