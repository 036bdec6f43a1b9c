/*
 * Process-wide key-value store with two back ends. One is the shared preferences file named
 * sdkinfo, opened in multi-process mode; the other, used by the methods ending in MultiProcess, is
 * one file per key in the app's files directory. Every key, and every String or JSON value, passes
 * through encrypt before storing and decrypt after reading, which changes data only when an
 * encryption manager is present. Callers get the single instance from getInstance and must call
 * init with a Context first, because every read and write uses the stored context or directory.
 * Shared-preference writes finish according to the commit mode.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.utils.encryption.EncryptionManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSPreferencesManager {
    public static final String LAST_GUEST_LOGIN_PREF = "LAST_GUEST_LOGIN_PREF";
    public static final String SALT = "SDK_SALT";

    private static final String SHARED_PREFERENSES_NAME = "sdkinfo";
    private static final String LOG_TAG = "KSPreferencesManager";

    /**
     * SYNC writes with commit, which waits for the disk write; ASYNC uses apply, which updates
     * memory at once and writes to disk in the background.
     */
    public enum CommitMode {
        SYNC, ASYNC
    }

    /**
     * Set by init to the app's files directory; each MultiProcess key becomes a file directly
     * inside it.
     */
    private String multiProcessOptionsDirectory;

    private EncryptionManager encryptionManager;
    private Context context;
    /**
     * Starts as SYNC until setMode changes it, and is shared by all callers of the single
     * instance.
     */
    private CommitMode mode = CommitMode.SYNC;

    private KSPreferencesManager() {
    }

    // Multi instance in multiProcess#########################################

    private void clearFilePreference(String key) {
        // The key arriving here is already encrypted, so the file name is the stored form of the
        // key.
        FileStorageHelper.removeFile(multiProcessOptionsDirectory + "/" + key);
    }

    /**
     * Every shared-preference write in this class ends here, so the mode in force at call time
     * decides whether the write blocks.
     */
    private void commit(SharedPreferences.Editor editor){
        switch (mode) {
            case SYNC:
                editor.commit();
                break;
            case ASYNC:
                editor.apply();
                break;
        }
    }

    /**
     * Null passes through as null, and without an encryption manager the data comes back
     * unchanged; encrypt below follows the same rules.
     */
    private String decrypt(String data) {
        if (data == null)
            return null;


        if (encryptionManager != null) {
            return encryptionManager.decrypt(data);
        }

        return data;
    }

    private String encrypt(String data) {
        if (data == null)
            return null;


        if (encryptionManager != null) {
            return encryptionManager.encrypt(data);
        }

        return data;
    }

    private String getFilePreference(String key) {
        return FileStorageHelper.getStringFromFile(multiProcessOptionsDirectory + "/" + key);
    }

    private void saveFilePreference(String key, String value) {
        String path = multiProcessOptionsDirectory + "/" + key;

        // An IOException from the write is printed and not passed on, so the caller cannot tell
        // that the save failed.
        try {
            FileStorageHelper.saveStringToFile(value, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearPreference(String key) {
        // Keys are encrypted on every save, read and remove, so a stored entry is found only if
        // encrypt gives the same output for the same key each time.
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(key);

        commit(editor);
    }

    /**
     * Removes only the key's file in the files directory; a shared-preferences entry with the same
     * key stays in place.
     */
    public void clearPreferenceMultiProcess(String key) {
        key = encrypt(key);

        clearFilePreference(key);
    }

    public boolean getBooleanPreference(String key) {
        return getBooleanPreference(key, false);
    }

    /**
     * Only the key is encrypted; boolean, int and long values are stored as they are.
     */
    public boolean getBooleanPreference(String key, boolean defValue) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getBoolean(key, defValue);
    }

    public int getIntPreference(String key) {
        return getIntPreference(key, 0);
    }

    public int getIntPreference(String key, int defValue) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getInt(key, defValue);
    }

    /**
     * Returns null when the key is missing, the stored string is empty, or it does not parse as
     * JSON; a parse error is only logged.
     */
    public JSONObject getJSONPreference(String key) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        String stringPreference = decrypt(preferences.getString(key, null));

        if (!TextUtils.isEmpty(stringPreference)) {
            try {
                return new JSONObject(stringPreference);
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Same result rules as getJSONPreference, but the string comes from the key's file instead of
     * shared preferences.
     */
    public JSONObject getJSONPreferenceMultiProcess(String key) {
        String stringPreference = decrypt(getFilePreference(encrypt(key)));

        if (!TextUtils.isEmpty(stringPreference)) {
            try {
                return new JSONObject(stringPreference);
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.getMessage());
                e.printStackTrace();
            }
        }

        return null;
    }

    public long getLongPreference(String key) {
        return getLongPreference(key, 0L);
    }

    public long getLongPreference(String key, long defValue) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getLong(key, defValue);
    }

    public String getPreference(String key) {
        return getPreference(key, null);
    }

    public String getPreference(String key, String defValue) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        return decrypt(preferences.getString(key, defValue));
    }

    public String getPreferenceMultiProcess(String key) {
        return decrypt(getFilePreference(encrypt(key)));
    }

    /**
     * The set's strings are stored without encryption, and a missing key gives null.
     */
    public Set<String> getStringSetPreference(String key) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getStringSet(key, null);
    }

    /**
     * Reads the object written by saveStringSetPreferenceMultiProcess and takes the array named by
     * the plain key, e.g. key tags with stored {"tags":["a","b"]} gives the set {a, b}; a missing
     * file, a missing array or a bad element gives null.
     */
    public Set<String> getStringSetPreferenceMultiProcess(String key) {
        JSONArray jsonArray = null;
        JSONObject j = getJSONPreferenceMultiProcess(key);
        if (j != null) {
            jsonArray = j.optJSONArray(key);
        }

        if (jsonArray != null) {
            try {
                Set<String> set = new HashSet<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    set.add(jsonArray.getString(i));
                }

                return set;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * should be called before other calls KSPreferencesManager
     */
    public void init(Context context) {
        // Later calls reach shared preferences through this context's application context.
        this.context = context;

        multiProcessOptionsDirectory = context.getFilesDir().getAbsolutePath();
    }

    public void saveBooleanPreference(String key, boolean value) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(key, value);

        commit(editor);
    }

    public void saveIntPreference(String key, int value) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);

        commit(editor);
    }

    /**
     * The value is turned into a string with toString and encrypted as one string; value must not
     * be null, since the log line calls its toString first.
     */
    public void saveJSONPreference(String key, JSONObject value) {
        Log.d(LOG_TAG, "save JSON preference: " + value.toString());

        String enckey = encrypt(key);
        String encval = encrypt(value.toString());

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(enckey, encval);

        commit(editor);
    }

    public void saveJSONPreferenceMultiProcess(String key, JSONObject value) {
        Log.d(LOG_TAG, "save JSON preference: " + value.toString());

        String enckey = encrypt(key);
        String encval = encrypt(value.toString());

        saveFilePreference(enckey, encval);
    }

    public void saveLongPreference(String key, long value) {
        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, value);

        commit(editor);
    }

    public void savePreference(String key, String value) {
        key = encrypt(key);
        value = encrypt(value);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);

        commit(editor);
    }

    /**
     * Stores in the key's file, not in shared preferences, so only getPreferenceMultiProcess sees
     * this value, not getPreference.
     */
    public void savePreferenceMultiProcess(String key, String value) {
        saveFilePreference(encrypt(key), encrypt(value));
    }

    /**
     * Logs the set before storing it; the strings themselves are saved without encryption.
     */
    public void saveStringSetPreference(String key, Set<String> strings) {
        Log.d(LOG_TAG, "save String set preference: " + strings.toString());

        key = encrypt(key);

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENSES_NAME, Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putStringSet(key, strings);

        commit(editor);
    }

    /**
     * Wraps the set as a JSON array under the plain key inside an object, so the whole set is
     * encrypted as one JSON string in the key's file; reading it back into a HashSet loses any
     * order the input had.
     */
    public void saveStringSetPreferenceMultiProcess(String key, Set<String> strings) {
        JSONArray jsonArray = new JSONArray(strings);

        try {
            saveJSONPreferenceMultiProcess(key, new JSONObject().put(key, jsonArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null mode falls back to SYNC, so commit always has a case to run.
     */
    public void setMode(CommitMode mode) {
        if (mode == null) {
            mode = CommitMode.SYNC;
        }

        this.mode = mode;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; the instance still needs
     * init before use.
     */
    public static synchronized KSPreferencesManager getInstance() {
        if (null == instance) {
            instance = new KSPreferencesManager();
        }

        return instance;
    }

    private static KSPreferencesManager instance;
}
