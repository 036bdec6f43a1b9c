package app.vpn.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds one lazily built request queue.
 */
public class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public Context context;
    public RequestQueue requestQueue;

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Volley's queue with its disk cache in the app cache directory and its worker threads
            // started. context must be set before the first call.
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Synchronized so concurrent first calls get the same holder. The queue itself is built later,
     * on first use.
     */
    public static synchronized RequestQueueHolder getInstance() {
        if (instance != null)
            return instance;
        else
            return (instance = new RequestQueueHolder());
    }

}
