/*
 * A response code plus message. Both are settable, so a LocalizedResponseProvider can replace the
 * message, and the two predicates read only the code.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

public interface KSResponse {

    int getResponseCode();

    void setResponseCode(int responseCode);

    String getResponseMessage();

    void setResponseMessage(String responseMessage);

    /** True for code 200. */
    boolean isResultSuccessful();

    /** True when the server asks for a second login factor (code 603). */
    boolean isResultRequireTfa();
}
