/*
 * Keeps one WireGuardConfig in the config field and mirrors it to a JSON file. getConfig fills the
 * field from the file on first use, hasConfig turns load failures into false, and save writes
 * whatever the field holds. The field is the only shared state, so it must be assigned before
 * save.
 */
package app.crypto.net;

import android.content.Context;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.FileStorageHelper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the WireGuard config in memory and as JSON in a file under the app's files directory. */
public class WireGuardConfigStore {

    public Context context;

    public WireGuardConfig config;

    public WireGuardConfigStore(Context context) {
        this.context = context;
    }

    public final String getConfigPath() {
        return context.getFilesDir().getAbsolutePath() + "/wireGuardConfigurationInfo";
    }

    /**
     * Loads lazily from the file on first use. Returns null when nothing is stored; an unreadable
     * file throws code 4001.
     */
    public WireGuardConfig getConfig() throws KSException {
        // Only a loaded config is cached. A missing file or a failed load leaves the field null,
        // so the next call reads the file again.
        if (config == null) {
            try {
                JSONObject json = FileStorageHelper.getJsonFromFile(getConfigPath());
                if (json != null) {
                    config = WireGuardConfig.fromJson(json);
                }
            } catch (JSONException | ConfigParseException e) {
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(4001, "Error while loading configuration! " + e.getMessage()));
            }
        }
        return config;
    }

    /**
     * A load failure counts as having no config.
     */
    public boolean hasConfig() {
        try {
            return getConfig() != null;
        } catch (KSException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * JSON and I/O failures both surface as KSException 4001.
     */
    public void save() throws KSException {
        try {
            // A null config throws NullPointerException from toJson, which is not caught here.
            FileStorageHelper.saveJsonToFile(config.toJson(), getConfigPath());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            // Load and save failures share code 4001 and differ only in their message text.
            throw new KSException(new KSDefaultResponse(4001, "Error while caching configuration! " + e.getMessage()));
        }
    }
}
