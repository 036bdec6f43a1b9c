/*
 * Checked exception built from a server or local response. Its message is copied from the response
 * message at construction, or is null when the response is null.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

/**
 * A failed request: the response carries the code and the (localized) message callers display.
 */
public class KSException extends Exception {

    /**
     * May be null; then the code is unavailable too.
     */
    private final KSResponse response;

    public KSException(KSResponse response) {
        super(response != null ? response.getResponseMessage() : null);
        this.response = response;
    }

    public KSResponse getResponse() {
        return response;
    }
}
