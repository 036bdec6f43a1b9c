// Stand-in for the URL rotator's native library (librotator-plus), which is not here. Registered as a
// Robolectric shadow: no library is loaded and the rotator finds no new URLs, so the app uses the
// URLs cached in its preference URL_ROTATOR_RESULTS (set to this machine's server) or its defaults.
package com.galteza.vpn.host;

import com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities.UrlRotatorResults;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UrlRotator.class)
public class ShadowUrlRotator {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static UrlRotatorResults getUrls(String caFile) {
        return null;
    }

    @Implementation
    public static UrlRotatorResults getLiteUrl(String caFile) {
        return null;
    }
}
