/*
 * Runnable that passes one task result to a callback's onSuccess; CallbackCallable runs it
 * directly or posts it on the handler thread.
 */
package app.vpn.request;

import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

public class SuccessDispatch implements Runnable {
    public final VPNUCallback callback;
    public final Object result;

    public SuccessDispatch(VPNUCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
