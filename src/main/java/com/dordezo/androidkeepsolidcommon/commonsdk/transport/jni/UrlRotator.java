/*
 * Finds working service URLs through a native library and keeps them in preferences for later
 * reads. findAvailibleURLs first copies a bundled CA certificate from the app's assets into
 * private storage. It then runs the native getUrls with that file's path on a worker thread and
 * blocks the caller until the worker finishes. The worker saves whatever it got through
 * KSPreferencesManager, and getCurrentUrls reads that saved set back, falling back to the built-in
 * URLs when any of the three is missing and adding a host prefix for the dev API.
 * KSPreferencesManager must be initialised before the save or read calls here.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni;

import android.content.Context;

import com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities.UrlRotatorResults;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.Log;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Semaphore;

import org.json.JSONException;

public class UrlRotator {

    private static final String LOG_TAG = "UrlRotator";

    /**
     * Default URLs used by getCurrentUrls when the saved set is incomplete.
     */
    private static final String AUTH_API_URL = "https://auth.backend.example/api/v1";
    private static final String API_URL = "https://api.appservice.example/api/v1";
    private static final String SIMPLEX_URL = "https://api.backend.example/api/v1";

    private static final boolean DEBUG_API = true;

    /**
     * Preference key under which saveUrls stores the results and getCurrentUrls reads them.
     */
    private static final String URL_ROTATOR_VALUE = "URL_ROTATOR_RESULTS";

    /**
     * Asset name of the CA bundle, also used as the file name of its copy in private storage.
     */
    private static final String CA_CERT = "cacert_new.pem";

    static {
        // Loads the native library behind getUrls and getLiteUrl when the class is first
        // initialised; if it cannot be loaded, class initialisation fails.
        System.loadLibrary("rotator-plus");
    }

    private static void copyCertToFile(Context context, String name, File file) throws IOException {
        InputStream inputStream = context.getAssets().open(name);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        copyFile(inputStream, fileOutputStream);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, then closes both streams.
     */
    private static void copyFile(InputStream in, FileOutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    public static class ChangeApiRunnable implements Runnable {

        private String certFile;

        private boolean detectedAvailableUrl = false;

        public ChangeApiRunnable(String certFile) {
            this.certFile = certFile;
        }

        public boolean isDetectedAvailableUrl() {
            return detectedAvailableUrl;
        }

        @Override
        public void run() {
            UrlRotatorResults result = getUrls(certFile);

            // The flag is true only when the native call returned a set with all three URLs
            // non-empty.
            detectedAvailableUrl = result != null && !result.isEmptyResults();

            // Saves even a null or partial result; a null result makes toJson throw
            // NullPointerException inside saveUrls, which catches it, so nothing is stored in that
            // case.
            saveUrls(result);
        }
    }

    /**
     * The caller's thread only starts the worker and then waits for it, so this call lasts as long
     * as the native lookup; it returns false at once if the CA bundle could not be installed.
     */
    public static boolean findAvailibleURLs(final Context context) throws InterruptedException {
        final String certFileName = installCABundle(context);
        if (certFileName == null) {
            return false;
        }
        final Semaphore s = new Semaphore(0);
        final ChangeApiRunnable changeApiRunnable = new ChangeApiRunnable(certFileName) {
            @Override
            public void run() {
                try {
                    super.run();
                } finally {
                    // Releasing in finally lets the waiting caller continue even if getUrls or
                    // saveUrls throws; the release and acquire pair also makes the worker's write
                    // of the flag visible to the caller.
                    s.release();
                }
            }
        };
        new Thread(changeApiRunnable).start();
        // The semaphore starts with no permit, so the acquire below waits until the worker
        // releases one in finally.
        s.acquire();
        return changeApiRunnable.isDetectedAvailableUrl();
    }

    public static native UrlRotatorResults getUrls(String caFile);
    public static native UrlRotatorResults getLiteUrl(String caFile);

    /**
     * Returns the absolute path of the private copy of the CA bundle, or null when creating or
     * copying it fails with an IOException.
     */
    public static String installCABundle(Context context) {
        try {
            File receivedFolder = context.getDir("Files", Context.MODE_PRIVATE);
            if (!receivedFolder.exists()) receivedFolder.mkdir();
            String certFileName = receivedFolder.getAbsolutePath() + File.separator + CA_CERT;
            File cacertFile = new File(certFileName);
            // The copy happens only when the file is absent, so an existing copy is never replaced
            // from the asset. A failed copy removes the file, so the next call copies again.
            if (!cacertFile.exists()) {
                cacertFile.createNewFile();
                try {
                    copyCertToFile(context, CA_CERT, cacertFile);
                } catch (IOException ex) {
                    cacertFile.delete();
                    throw ex;
                }
            }
            return certFileName;
        } catch (IOException ex) {
            Log.e(LOG_TAG, ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites whatever set was saved before under URL_ROTATOR_VALUE.
     */
    public static void saveUrls(UrlRotatorResults urlRotatorResults) {
        try {
            KSPreferencesManager.getInstance().saveJSONPreference(URL_ROTATOR_VALUE, urlRotatorResults.toJson());
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static UrlRotatorResults getCurrentUrls() {
        // When nothing is saved, getJSONPreference gives null, the JSON constructor leaves all
        // URLs null, and the defaults below are used.
        UrlRotatorResults urlRotatorResults = new UrlRotatorResults(KSPreferencesManager.getInstance().getJSONPreference(URL_ROTATOR_VALUE));

        if (urlRotatorResults.isEmptyResults()) {
            // reset to defaults
            urlRotatorResults = new UrlRotatorResults(
                    UrlRotator.AUTH_API_URL,
                    UrlRotator.API_URL,
                    UrlRotator.SIMPLEX_URL
            );
        }
        if (SXDevAppInfoManager.isDevApi()) {
            String replacement = "https://dev-";
            urlRotatorResults.setApiUrl(urlRotatorResults.getApiUrl().replace("https://", replacement));
            urlRotatorResults.setAuthUrl(urlRotatorResults.getAuthUrl().replace("https://", replacement));
            urlRotatorResults.setSimplexUrl(urlRotatorResults.getSimplexUrl().replace("https://", replacement));
        }

        return urlRotatorResults;
    }
}
