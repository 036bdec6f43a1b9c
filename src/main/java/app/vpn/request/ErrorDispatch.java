/*
 * Runnable that hands one KSException to a callback's onException; CallbackCallable runs it or
 * posts it on the handler thread.
 */
package app.vpn.request;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

public class ErrorDispatch implements Runnable {
    public final KSException exception;
    public final VPNUCallback callback;

    public ErrorDispatch(VPNUCallback callback, KSException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.onException(exception);
    }
}
