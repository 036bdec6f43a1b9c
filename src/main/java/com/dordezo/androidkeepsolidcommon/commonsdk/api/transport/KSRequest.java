/*
 * The two operations callers need on a request: adding string parameters, and choosing whether the
 * access token is sent.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

/**
 * A request made by a {@link KSRequestBuilder}; callers add string parameters and choose whether
 * the access token goes with it.
 */
public interface KSRequest {

    /**
     * Which base URL the transport sends to (see KSDefaultRequestTransport.getURLString).
     */
    enum VPNURequestEndpointType {
        VPNURequestEndpointTypeDordeZoAuth,
        VPNURequestEndpointTypeServiceAPI,
        VPNURequestEndpointTypeDordeZoAPI,
        VPNURequestEndpointTypeCustom
    }

    /**
     * Both key and value are strings, so numbers and flags must be converted first.
     */
    void putParameterObject(String key, String value);

    /**
     * Turned off by requests that authenticate some other way, such as the refresh-token login in
     * KSAuthDataSource.
     */
    void setUseAccessToken(boolean useAccessToken);
}
