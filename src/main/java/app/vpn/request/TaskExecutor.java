/*
 * Holds the ExecutorService that background work is submitted to. Its two statics are shared by
 * every instance: a Handler for posting onto the main looper, and the main looper's thread.
 */
package app.vpn.request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * The executor an SDK manager runs its *Async work on; callbacks are posted to the main thread.
 */
public class TaskExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Thread handlerThread = Looper.getMainLooper().getThread();

    public final ExecutorService executorService;

    public TaskExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
