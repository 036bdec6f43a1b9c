/*
 * Wraps a task so that its result or KSException reaches a VPNUCallback on TaskExecutor's handler
 * thread, while call still returns the result to its own caller.
 */
package app.vpn.request;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

import java.util.concurrent.Callable;

public class CallbackCallable<T> implements Callable<T> {

    public final TaskExecutor dispatcher;
    public final Callable<T> task;
    public final VPNUCallback<T> callback;

    public CallbackCallable(TaskExecutor dispatcher, Callable<T> task, VPNUCallback<T> callback) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public T call() throws Exception {
        // On KSException the returned result stays null. Other exceptions propagate without
        // touching the callback.
        T result = null;
        try {
            result = task.call();
            if (callback != null) {
                SuccessDispatch dispatch = new SuccessDispatch(callback, result);
                // run directly on the handler's thread, otherwise post to it
                if (Thread.currentThread() != TaskExecutor.handlerThread) {
                    TaskExecutor.handler.post(dispatch);
                } else {
                    dispatch.run();
                }
            }
        } catch (KSException e) {
            // With no callback, a KSException is swallowed and call returns null.
            if (callback != null) {
                ErrorDispatch dispatch = new ErrorDispatch(callback, e);
                if (Thread.currentThread() != TaskExecutor.handlerThread) {
                    TaskExecutor.handler.post(dispatch);
                } else {
                    dispatch.run();
                }
            }
        }
        return result;
    }
}
