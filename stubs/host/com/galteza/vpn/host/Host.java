// Plays the Android host's part for the start and the tests: points the app's settings at the
// backend replacement on this machine, waits for the app's background work while running the main
// looper, and shows a screen (its texts and a PNG), as a device would show it.
package com.galteza.vpn.host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities.UrlRotatorResults;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private Host() {
    }

    /**
     * Each test's application is a new process: the app's process-wide singletons start empty and no
     * native Wise2 client of an earlier one runs, as a device's new process would have them.
     */
    public static void newProcess() {
        // Only these singletons and the Wise2 client are reset, and every other static field of
        // the app keeps its value from the earlier test, whereas a new process on a device starts
        // all of them anew.
        app.vpn.VpnConfigurator.instance = null;
        vpn.control.connection.VpnServiceConnection.instance = null;
        vpn.control.connection.ReconnectManager.instance = null;
        app.crypto.net.WireGuardVpnManager.instance = null;
        sdk.client.common.core.vpn.ikev2.Ikev2VpnManager.instance = null;
        app.vpn.openvpn.VpnManagerImpl.instance = null;
        ShadowWise2Client.reset();
    }

    /** The app's settings for its servers: the rotator's cached URLs, the GraphQL and the device API URLs. */
    public static void pointAt(Context context, String baseUrl) {
        String api = baseUrl + "/api/v1";
        UrlRotator.saveUrls(new UrlRotatorResults(api, api, api));
        context.getSharedPreferences("EasyPreferencePref", 0).edit()
                .putString("GRAPHQL_URL", baseUrl + "/graphql").putString("DEVICE_API_URL", baseUrl + "/").commit();
    }

    /** Runs the main looper until the condition holds, for at most the given real seconds. */
    public static boolean await(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs a blocking call of the app off the main thread, as the app does, and returns its result. */
    public static <T> T call(Callable<T> work) throws Exception {
        Future<T> future = WORKER.submit(work);
        await(future::isDone, 30);
        try {
            return future.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** A blocking call of the app that returns nothing. */
    public interface Action {
        void run() throws Exception;
    }

    /** Runs a blocking call of the app off the main thread, as the app does. */
    public static void run(Action action) throws Exception {
        call(() -> {
            action.run();
            return null;
        });
    }

    /** The texts of the screen's visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
