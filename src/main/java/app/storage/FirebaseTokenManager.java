package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galteza.vpn.VPNApplication;

import e.f.a.d.k.i_2;
import e.f.a.d.k.j_2;
import e.f.b.v.n0;
import e.f.b.v.t;

/**
 * Fetches the messaging token once at startup and caches it in preferences for later synchronous
 * reads.
 */
public class FirebaseTokenManager {
	public static final FirebaseTokenManager instance = new FirebaseTokenManager();
	
	public PreferenceStore preferences;
	
	public void initialize(Context context) {
		// Must be set before the listener is registered, because the listener writes the token
		// through these preferences.
		preferences = new PreferenceStore(context);
		
		n0 tokenStore = FirebaseMessaging.b;
		FirebaseMessaging firebaseMessaging;
		synchronized (FirebaseMessaging.class) {
			firebaseMessaging = FirebaseMessaging.getInstance(e.f.b.g_2.b());
		}
		e.f.b.r.a.a instanceId = firebaseMessaging.f;
		i_2 tokenTask;
		if (instanceId != null) {
			tokenTask = instanceId.a();
		} else {
			// no instance id available: fetch the token on the messaging executor
			j_2 completionSource = new j_2<>();
			firebaseMessaging.l.execute(new t(firebaseMessaging, completionSource));
			tokenTask = completionSource.a_4;
		}
		// The token arrives asynchronously; until it is stored, getFirebaseToken returns the
		// default empty string.
		tokenTask.b(new FirebaseTokenListener(this));
	}
	
	public String getFirebaseToken() {
		// Reads the same file that PreferenceStore writes, through the application instance, so no
		// Context argument is needed.
		SharedPreferences preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		return preferences.getString("FIRE_BASE_TOKEN", "");
	}
	
}
