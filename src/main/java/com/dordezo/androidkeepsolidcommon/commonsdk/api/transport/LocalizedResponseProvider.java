/*
 * Hook that gives failed responses readable messages; KSTransport.setLocalizedResponseProvider
 * installs it.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

public interface LocalizedResponseProvider {

    /** Gives a failed response a readable message for its code. */
    KSResponse getLocalizedResponse(KSResponse response);
}
