/*
 * A request object whose params map is the whole JSON body: action, app credentials, the action's
 * parameters and the token. The endpoint type decides the URL. useAccessToken decides whether the
 * transport adds the token with setAccessToken. clone gives each send its own maps, so adding the
 * token to a copy never changes the request the caller kept.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;

import java.util.HashMap;

/**
 * A request as built by {@link KSDefaultRequestBuilder}. All fields travel in the params map, which
 * the transport sends as one flat JSON body (see the builder for the wire format).
 */
public class KSDefaultRequest implements KSRequest, Cloneable {

    /** Volley's method numbers. */
    public enum RequestMethod {
        POST(1);

        private final int value;

        RequestMethod(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final VPNURequestEndpointType endpointType;
    private final String action;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * True by default, so every request carries the token unless it is turned off.
     */
    private boolean useAccessToken = true;
    private String customUrl;

    /**
     * Package-private, so outside this package requests are made only through the builder.
     */
    KSDefaultRequest(VPNURequestEndpointType endpointType, String action) {
        this.endpointType = endpointType;
        this.action = action;
    }

    @Override
    public void putParameterObject(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void setUseAccessToken(boolean useAccessToken) {
        this.useAccessToken = useAccessToken;
    }

    public boolean isUseAccessToken() {
        return useAccessToken;
    }

    public void setAccessToken(String accessToken) {
        // The token goes in the body as the "access_token" parameter, not in a header. Setting it
        // again replaces the old value.
        params.put("access_token", accessToken);
    }

    public boolean isValidRequest() {
        // An empty or null action fails as well as a missing endpoint type.
        return endpointType != null && !TextUtils.isEmpty(action);
    }

    public VPNURequestEndpointType getEndpointType() {
        return endpointType;
    }

    public String getAction() {
        return action;
    }

    public RequestMethod getRequestMethod() {
        // Every request is sent as POST.
        return RequestMethod.POST;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Two requests with the same action share a tag.
     */
    public String getTag() {
        return action;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    /**
     * The copy has its own params and headers, so setting the token on it leaves this one as it is.
     */
    @Override
    public KSDefaultRequest clone() {
        try {
            // super.clone copies fields shallowly; endpointType and action are final and
            // immutable, so only the two maps need fresh copies.
            KSDefaultRequest copy = (KSDefaultRequest) super.clone();
            copy.params = new HashMap<>(params);
            copy.headers = new HashMap<>(headers);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
