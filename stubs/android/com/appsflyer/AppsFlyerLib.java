// Stand-in for the AppsFlyer SDK (the attribution service is not reachable here): nothing is sent.
// Events are logged and reported to their listener as not sent; conversion data cannot be fetched,
// so a started SDK reports that to the conversion listener given to init.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final String NO_NETWORK = "No network: the attribution service is not reachable";
    private static AppsFlyerLib instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppsFlyerConversionListener conversionListener;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * The dev key and context are ignored here, while the real SDK needs the key for its requests;
     * only the listener is kept, and each init replaces it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onConversionDataFail(NO_NETWORK));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         final AppsFlyerRequestListener listener) {
        Log.d("AppsFlyer", "event " + eventName + " " + eventValues + " not sent");
        if (listener != null) {
            mainHandler.post(() -> listener.onError(-1, NO_NETWORK));
        }
    }
}
