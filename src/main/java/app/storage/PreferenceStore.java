/*
 * Thin wrapper over the shared preference file that ApiClient and FirebaseTokenManager also read.
 * One editor is created per store and reused for every write.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setKeyValue(String key, String value) {
        // commit writes to disk synchronously before returning.
        editor.putString(key, value).commit();
    }
}
