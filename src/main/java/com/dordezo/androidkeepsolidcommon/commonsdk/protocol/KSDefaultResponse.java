/*
 * Mutable holder of a response code and message. Success means exactly code 200 and the
 * second-factor case exactly 603; any other code, such as 201, counts as a failure.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

public class KSDefaultResponse implements KSResponse {

    private int responseCode;
    private String responseMessage;

    /**
     * The message stays null until a localization step or a setter fills it in.
     */
    public KSDefaultResponse(int responseCode) {
        this(responseCode, null);
    }

    public KSDefaultResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    /** A local failure: the exception's message becomes the response message. */
    public KSDefaultResponse(Exception e, int responseCode) {
        // e.getMessage() may be null, and a KSException built from this response then has a null
        // message too.
        this(responseCode, e.getMessage());
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @Override
    public boolean isResultSuccessful() {
        return responseCode == 200;
    }

    @Override
    public boolean isResultRequireTfa() {
        return responseCode == 603;
    }
}
