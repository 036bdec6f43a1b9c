package app.storage;

import e.f.a.d.k.i_2;

/**
 * Listener which gets token result from firebaseMessaging object
 */
public final class FirebaseTokenListener implements e.f.a.d.k.d {
    public final FirebaseTokenManager manager;

    public FirebaseTokenListener(FirebaseTokenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(i_2 task) {
        FirebaseTokenManager manager = this.manager;
        // Only a successful result is stored; after a failure, the previously stored token stays
        // unchanged.
        if (task.n()) {
            String tokenData = (String) task.j();
            PreferenceStore store = manager.preferences;
            // Appending "" turns a null result into the text "null" rather than storing null.
            String token = tokenData + "";
            store.editor.putString("FIRE_BASE_TOKEN", token);
            store.editor.commit();
        }

    }
}
