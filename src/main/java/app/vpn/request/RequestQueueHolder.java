package app.vpn.request;

import android.content.Context;

import app.vpn.request.http.core.CacheWorker;
import app.vpn.request.http.core.HttpRequestQueue;
import app.vpn.request.http.core.NetworkWorker;
import app.vpn.request.http.core.impl.DefaultHttpStack;
import app.vpn.request.http.core.impl.DiskCache;
import app.vpn.request.http.core.impl.HttpNetwork;

/**
 * Holds one lazily built request queue together with its worker threads.
 */
public class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public Context context;
    public HttpRequestQueue requestQueue;

    public HttpRequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // 10 * 1024 * 1024 bytes is a 10 MiB cache in the app cache directory. context must be
            // set before the first call.
            DiskCache cache = new DiskCache(context.getCacheDir(), 10 * 1024 * 1024);
            HttpNetwork network = new HttpNetwork(new DefaultHttpStack());
            requestQueue = new HttpRequestQueue(cache, network);
            // stop any running workers
            if (requestQueue.cacheWorker != null) {
                requestQueue.cacheWorker.quit = true;
                requestQueue.cacheWorker.interrupt();
            }
            for (NetworkWorker worker : requestQueue.networkWorkers) {
                if (worker != null) {
                    worker.quit = true;
                    worker.interrupt();
                }
            }
            // start the cache worker and the network workers
            requestQueue.cacheWorker = new CacheWorker(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheWorker.start();
            for (int i = 0; i < requestQueue.networkWorkers.length; i++) {
                NetworkWorker worker = new NetworkWorker(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
                requestQueue.networkWorkers[i] = worker;
                worker.start();
            }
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
