// Stand-in for the AppsFlyer SDK's request listener (the attribution service is not reachable
// here; see AppsFlyerLib).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDescription);
}
