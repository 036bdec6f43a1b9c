/*
 * The creator shares a one-element flag array and a semaphore, then waits on the semaphore; each
 * callback updates the flag and then releases one permit.
 */
package app.tunnel.config;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport.Wise2ClientCallback;

import java.util.concurrent.Semaphore;

// Records whether the transport started and wakes the waiting thread on every state change.
public final class StateCallback implements Wise2ClientCallback {
    public final boolean[] started;
    public final Semaphore doneSignal;

    public StateCallback(boolean[] started, Semaphore doneSignal) {
        this.started = started;
        this.doneSignal = doneSignal;
    }

    @Override
    public void onStart() {
        started[0] = true;
        doneSignal.release();
    }

    @Override
    public void onTerminate(boolean gracefully) {
        // A non-graceful termination leaves the flag as it was, so an earlier start still reads
        // true.
        if (gracefully) {
            started[0] = false;
        }
        doneSignal.release();
    }
}
