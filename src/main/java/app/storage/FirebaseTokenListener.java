/*
 * Completion callback for the Firebase messaging token request started in
 * FirebaseTokenManager.initialize. A successful result is saved under FIRE_BASE_TOKEN through the
 * manager's PreferenceStore.
 */
package app.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener which gets token result from firebaseMessaging object
 */
public final class FirebaseTokenListener implements OnCompleteListener {
    public final FirebaseTokenManager manager;

    public FirebaseTokenListener(FirebaseTokenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseTokenManager manager = this.manager;
        // A failed task writes nothing, so any previously stored token is kept.
        if (task.isSuccessful()) {
            String tokenData = (String) task.getResult();
            PreferenceStore store = manager.preferences;
            // Concatenating with an empty string turns a null result into the text "null" before
            // it is stored.
            String token = tokenData + "";
            store.editor.putString("FIRE_BASE_TOKEN", token);
            store.editor.commit();
        }

    }
}
