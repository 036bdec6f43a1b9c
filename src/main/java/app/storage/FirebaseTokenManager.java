/*
 * Single shared holder for the Firebase messaging token. initialize must be called first, because
 * it creates the PreferenceStore that the listener writes into and starts the token request.
 * getFirebaseToken reads the same preference file directly and falls back to an empty string until
 * a token has been stored.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galteza.vpn.VPNApplication;

public class FirebaseTokenManager {
	public static final FirebaseTokenManager instance = new FirebaseTokenManager();
	
	public PreferenceStore preferences;
	
	public void initialize(Context context) {
		preferences = new PreferenceStore(context);
		
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseTokenListener(this));
	}
	
	public String getFirebaseToken() {
		SharedPreferences preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
		return preferences.getString("FIRE_BASE_TOKEN", "");
	}
	
}
