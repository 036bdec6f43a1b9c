/*
 * Creates requests that already hold the three base parameters: action, app_name and app_secret.
 * Auth and API requests differ only in endpoint type. The params overload builds an API request
 * first, then copies the caller's map over it.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;

import java.util.HashMap;

/**
 * Wire format of every request to the account server:
 * <ul>
 * <li>HTTP POST to the endpoint's base URL (auth requests to the rotator's auth URL, API requests
 * to its API URL, both cut to {@code /api/v1} by ApiRequester.toApiBaseUrl); the action is not in
 * the URL.</li>
 * <li>The body is one flat JSON object of strings: {@code "action"}, {@code "app_name"},
 * {@code "app_secret"}, the action's own parameters, and {@code "access_token"} when the request
 * uses the access token (the default; login-type actions turn it off).</li>
 * </ul>
 * Example: {@code {"action":"login_v2","app_name":"..","app_secret":"..","login":"a@b.c",
 * "password":"..","client_generation":"1"}}.
 * The transport picks the URL by endpoint type, so baseServerUrl is not used.
 */
public class KSDefaultRequestBuilder implements KSRequestBuilder {

    private final String appName;
    private final String appSecret;

    public KSDefaultRequestBuilder(String baseServerUrl, String appName, String appSecret) {
        this.appName = appName;
        this.appSecret = appSecret;
    }

    private KSRequest build(KSRequest.VPNURequestEndpointType type, String action) {
        KSDefaultRequest request = new KSDefaultRequest(type, action);
        // Caller parameters are added later with the same HashMap, so a caller key of "action"
        // overwrites the body's action. The request's action field and tag still keep the original
        // value.
        request.putParameterObject("action", action);
        request.putParameterObject("app_name", appName);
        request.putParameterObject("app_secret", appSecret);
        return request;
    }

    @Override
    public KSRequest buildAuthRequest(String action) {
        return build(KSRequest.VPNURequestEndpointType.VPNURequestEndpointTypeDordeZoAuth, action);
    }

    @Override
    public KSRequest buildAPIRequest(String action) {
        return build(KSRequest.VPNURequestEndpointType.VPNURequestEndpointTypeServiceAPI, action);
    }

    @Override
    public KSRequest buildAPIRequest(String action, HashMap<String, String> params) {
        KSRequest request = buildAPIRequest(action);
        // A null map throws NullPointerException; an empty one leaves only the base parameters.
        for (String key : params.keySet()) {
            request.putParameterObject(key, params.get(key));
        }
        return request;
    }
}
