/*
 * Delivers the outcome of an asynchronous call, either as a typed result through onSuccess or as a
 * KSException through onException.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.transport;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

/**
 * Result of an *Async call, delivered on the main thread.
 */
public interface VPNUCallback<T> {

    void onSuccess(T result);

    void onException(KSException exception);
}
