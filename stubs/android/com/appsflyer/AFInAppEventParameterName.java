// Stand-in for the AppsFlyer SDK's event parameter names (the attribution service is not
// reachable here; see AppsFlyerLib).
package com.appsflyer;

public interface AFInAppEventParameterName {
    String PRICE = "af_price";
}
