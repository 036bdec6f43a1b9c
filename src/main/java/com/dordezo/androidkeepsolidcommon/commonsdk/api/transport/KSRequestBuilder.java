/*
 * Creates requests for the account server; the endpoint type is fixed by which method is called.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

import java.util.HashMap;

public interface KSRequestBuilder {

    /** A request to the auth server. */
    KSRequest buildAuthRequest(String action);

    /** A request to the service API server. */
    KSRequest buildAPIRequest(String action);

    /** A request to the service API server carrying the given parameters. */
    KSRequest buildAPIRequest(String action, HashMap<String, String> params);
}
