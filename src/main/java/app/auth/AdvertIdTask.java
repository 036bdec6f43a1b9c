/*
 * Looks up the device advertising ID, stores it on the splash activity, logs it and saves it to
 * preferences under GOOGLE_ADVERTISING_ID with a synchronous commit. I/O failures and
 * Play-services-unavailable failures are printed and leave the preference unchanged. Any other
 * throwable goes on unchanged through rethrow.
 */
package app.auth;

import android.util.Log;

import com.galteza.vpn.activities.splash.SplashActivity;

import app.storage.PreferenceStore;

import java.io.IOException;

public final class AdvertIdTask implements Runnable {
    public final SplashActivity activity;

    public AdvertIdTask(SplashActivity requestActivity) {
        this.activity = requestActivity;
    }

    @Override
    public final void run() {
        try {
            SplashActivity activity = this.activity;
            try {
                // The lookup blocks, so run belongs on a worker thread; the Play services client
                // rejects calls made on the main thread.
                activity.advertisingId = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(activity.context).getId();
                Log.d("apsflyer", "Advert Id: " + activity.advertisingId);
                PreferenceStore preferences = activity.preferences;
                String advertisingId = activity.advertisingId;
                preferences.editor.putString("GOOGLE_ADVERTISING_ID", advertisingId);
                // commit writes synchronously, and its boolean result is not checked.
                preferences.editor.commit();
            } catch (IOException | com.google.android.gms.common.GooglePlayServicesNotAvailableException exception) {
                exception.printStackTrace();
            }
        } catch (Throwable undeclared) {
            // Writing throw in front lets the compiler see that this path ends; rethrow itself
            // never returns normally.
            throw rethrow(undeclared);
        }
    }

    // Passes on checked exceptions that the lookup may throw without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unwrapped without a throws clause.
        throw (T) thrown;
    }
}
