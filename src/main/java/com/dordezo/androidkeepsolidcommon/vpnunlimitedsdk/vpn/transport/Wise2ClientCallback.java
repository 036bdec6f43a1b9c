/*
 * Lets native Wise2 code report the start and end of a tunnel back into Java.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport;

/**
 * Called by the native Wise2 client (keep the names): the tunnel started, or it ended.
 */
public interface Wise2ClientCallback {

    void onStart();

    void onTerminate(boolean gracefully);
}
