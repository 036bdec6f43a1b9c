/*
 * Subclass, so a catch for it must come before a catch for KSException; it adds nothing beyond the
 * response.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;

/**
 * The login needs a second factor; the response message is the server's full JSON reply.
 */
public class KSTFAException extends KSException {

    public KSTFAException(KSResponse response) {
        super(response);
    }
}
