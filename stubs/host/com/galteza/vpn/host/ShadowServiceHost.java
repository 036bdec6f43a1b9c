// Stand-in for the parts of Android's activity manager that Robolectric does not play, registered as a
// Robolectric shadow of the app's base context (android.app.ContextImpl) on top of Robolectric's own:
// - a service the app starts is created and started on the main thread, and listed to ActivityManager
//   as running in the process its manifest entry names; stopService destroys it;
// - a bind is connected with the binder the service's onBind returns; a service in a process of its own
//   hands its clients a binder of that other process, so every call is marshalled through Parcels;
//   a bind without BIND_AUTO_CREATE to a service that is not running stays unconnected;
// - an activity started from a service or the application is launched, and when it asks for Android's
//   VPN consent screen, that screen answers with the user's answer (vpnConsent) and remembers a grant;
// - the installed app's info names its native library directory, as the package manager sets it.
package com.galteza.vpn.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceHost extends ShadowContextImpl {

    /** Android's VPN consent screen, the intent VpnService.prepare returns until the user grants. */
    static final Intent CONSENT = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    private static boolean consentGranted;
    private static Application device;
    private static final Map<ComponentName, Running> running = new HashMap<>();

    @RealObject
    private Context realContext;

    /** The app has no VPN consent yet; the user will grant it or refuse when the app asks. */
    public static void vpnConsent(boolean granted) {
        consentGranted = granted;
        ShadowVpnService.setPrepareResult(CONSENT);
    }

    /** The running instance of one of the app's services, or null. */
    public static <T extends Service> T service(Class<T> type) {
        Running service = running().get(new ComponentName(RuntimeEnvironment.getApplication(), type));
        return service == null ? null : type.cast(service.service);
    }

    @Override
    @Implementation
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        Intent start = new Intent(intent);
        onMain(() -> start(start));
        return name;
    }

    @Override
    @Implementation
    protected ComponentName startForegroundService(Intent intent) {
        // The service is not required to call startForeground in time, whereas Android stops an
        // app whose foreground service misses that deadline.
        ComponentName name = super.startForegroundService(intent);
        Intent start = new Intent(intent);
        onMain(() -> start(start));
        return name;
    }

    @Override
    @Implementation
    protected boolean stopService(Intent intent) {
        boolean stopped = super.stopService(intent);
        ComponentName name = intent.getComponent();
        onMain(() -> {
            // The service is destroyed even while clients are bound to it, whereas Android keeps a
            // stopped service alive as long as a BIND_AUTO_CREATE binding remains.
            Running service = running().remove(name);
            if (service != null) {
                service.controller.destroy();
                list(service, false);
            }
        });
        return stopped;
    }

    @Override
    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        validateServiceIntent(intent);
        Intent bind = new Intent(intent);
        onMain(() -> {
            Running service = running().get(bind.getComponent());
            if (service == null && (flags & Context.BIND_AUTO_CREATE) != 0) {
                service = create(bind);
            }
            if (service == null) {
                return;
            }
            // onBind runs once per service, whatever the intent, and later binds reuse that
            // binder, whereas Android calls onBind again for an intent that differs by
            // filterEquals.
            if (service.binder == null) {
                service.binder = service.service.onBind(bind);
            }
            if (service.binder == null) {
                connection.onNullBinding(service.name);
            } else {
                boolean ownProcess = !service.process.equals(RuntimeEnvironment.getApplication().getApplicationInfo().processName);
                connection.onServiceConnected(service.name, ownProcess ? new OtherProcessBinder(service.binder) : service.binder);
            }
        });
        return true;
    }

    /** The installed app's info; the package manager gives it the directory of its native libraries, with the openvpn executable. */
    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = reflector(ContextImplReflector.class, realContext).getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            // The directory is placed under dataDir/lib, whereas the package manager places native
            // libraries in the app's install directory.
            info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
            if (info.dataDir != null) {
                OpenVpnExecutable.install(new File(info.nativeLibraryDir));
            }
        }
        return info;
    }

    @Implementation
    protected void startActivity(Intent intent, Bundle options) {
        reflector(ContextImplReflector.class, realContext).startActivity(intent, options);
        Intent launch = new Intent(intent);
        onMain(() -> launch(launch));
    }

    private static void launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return;
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
        // The consent screen itself is never launched: the answer is delivered at once as that
        // activity's result.
        if (asked != null && CONSENT.filterEquals(asked.intent)) {
            if (consentGranted) {
                ShadowVpnService.setPrepareResult(null);
            }
            activity.receiveResult(asked.intent, consentGranted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
    }

    private static void start(Intent intent) {
        Running service = running().get(intent.getComponent());
        if (service == null) {
            service = create(intent);
        }
        service.started = true;
        list(service, true);
        service.service.onStartCommand(intent, 0, ++service.startId);
    }

    private static Running create(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String process = app.getPackageManager().getServiceInfo(intent.getComponent(), 0).processName;
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Running service = new Running(intent.getComponent(), process, Robolectric.buildService(type, intent).create());
            running().put(service.name, service);
            list(service, true);
            return service;
        } catch (Exception e) {
            throw new IllegalStateException("Can't run " + intent.getComponent(), e);
        }
    }

    /** Lists the service and its process to ActivityManager as running, or takes them off the lists. */
    private static void list(Running service, boolean running) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>(manager.getRunningServices(Integer.MAX_VALUE));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(manager.getRunningAppProcesses());
        services.removeIf(info -> info.service.equals(service.name));
        boolean processInUse = running().values().stream().anyMatch(other -> other.process.equals(service.process));
        processes.removeIf(info -> info.processName.equals(service.process) && !processInUse
                && !info.processName.equals(app.getApplicationInfo().processName));
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = service.name;
            info.process = service.process;
            // Every service and process is listed with this process's pid, even those whose
            // manifest entry names another process, which would have a pid of its own on Android.
            info.pid = Process.myPid();
            info.started = service.started;
            services.add(info);
            if (processes.stream().noneMatch(other -> other.processName.equals(service.process))) {
                processes.add(new ActivityManager.RunningAppProcessInfo(service.process, Process.myPid(), new String[]{app.getPackageName()}));
            }
        }
        shadowOf(manager).setServices(services);
        shadowOf(manager).setProcesses(processes);
    }

    /** The services running on this device; a new test's application is a new device. */
    private static Map<ComponentName, Running> running() {
        if (device != RuntimeEnvironment.getApplication()) {
            device = RuntimeEnvironment.getApplication();
            running.clear();
        }
        return running;
    }

    private static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    private static final class Running {
        final ComponentName name;
        final String process;
        final ServiceController<? extends Service> controller;
        final Service service;
        IBinder binder;
        boolean started;
        int startId;

        Running(ComponentName name, String process, ServiceController<? extends Service> controller) {
            this.name = name;
            this.process = process;
            this.controller = controller;
            this.service = controller.get();
        }
    }

    /** A service's binder as a client in another process holds it: no local interface, calls go by Parcel. */
    private static final class OtherProcessBinder extends Binder {
        private final IBinder target;

        OtherProcessBinder(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The call runs synchronously on the caller's thread in this JVM, whereas Android runs
            // it on a binder thread of the service's process; only the marshalling through Parcels
            // happens as it would across processes.
            return target.transact(code, data, reply, flags);
        }
    }

    @ForType(className = ShadowContextImpl.CLASS_NAME)
    interface ContextImplReflector {
        @Direct
        void startActivity(Intent intent, Bundle options);

        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
