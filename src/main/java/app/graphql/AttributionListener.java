/*
 * Receives AppsFlyer conversion and app-open attribution callbacks, logs every key and value under
 * the application's tag, and records whether this is the first launch. Only the is_first_launch
 * entry of the conversion data changes state. It writes IS_FIRST_LAUNCH through the application's
 * PreferenceStore and, when the value is true, also logs an install_android event back through the
 * AppsFlyer SDK. The remaining callbacks only write log lines.
 */
package app.graphql;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.galteza.vpn.VPNApplication;

import app.storage.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class AttributionListener implements AppsFlyerConversionListener {
	public final VPNApplication application;
	public final Context context;
	
	public AttributionListener(VPNApplication application, Context context) {
		this.application = application;
		this.context = context;
	}
	
	@Override
	public void onConversionDataSuccess(Map<String, Object> conversionData) {
		// Every key is logged, whatever it is; is_first_launch is the only key acted upon, and a
		// map without it leaves the stored flag untouched.
		for (String attrName : conversionData.keySet()) {
			Log.d(application.tag, "attribute: Success " + attrName + " = " + conversionData.get(attrName));
			if (attrName.equals("is_first_launch")) {
				// The value is cast to boolean, so this entry must hold a Boolean. A true value
				// stores IS_FIRST_LAUNCH as true and sends the install event, while false only
				// stores false.
				if ((boolean) conversionData.get(attrName))
					{
					PreferenceStore preference = application.preferenceStore;
					preference.editor.putBoolean("IS_FIRST_LAUNCH",true);
					// commit writes synchronously, so the flag is saved before the event request
					// starts and stays saved whatever that request returns.
					preference.editor.commit();
					HashMap<String, Object> eventValue = new HashMap<String, Object>();
					// This listener only logs the outcome of the event request; nothing is retried
					// and no state changes on success or error.
					AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
						@Override
						public void onSuccess() {
							Log.d(application.tag, "Event sent successfully");
						}
						
						@Override
						public void onError(int code, String description) {
							Log.d(application.tag, "Event failed to be sent:\n" +
									"Error code: " + code + "\n"
									+ "Error description: " + description);
						}
					};
					// The event goes out with an empty value map.
					AppsFlyerLib.getInstance().logEvent(context,
							"install_android",
							eventValue,
							listener);
					} else
					{
					PreferenceStore preference = application.preferenceStore;
					preference.editor.putBoolean("IS_FIRST_LAUNCH",false);
					preference.editor.commit();
					}
			}
		}
	}
	
	@Override
	public void onConversionDataFail(String errorMessage) {
		Log.d(application.tag, "error getting conversion data: " + errorMessage);
	}
	
	@Override
	public void onAppOpenAttribution(Map<String, String> attributionData) {
		for (String attrName : attributionData.keySet())
			Log.d(application.tag, "attribute: Open " + attrName + " = " + attributionData.get(attrName));
	}
	
	@Override
	public void onAttributionFailure(String errorMessage) {
		Log.d(application.tag, "error onAttributionFailure : " + errorMessage);
	}
}
