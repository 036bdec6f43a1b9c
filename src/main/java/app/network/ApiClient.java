package app.network;

import android.content.Context;

import e.a.a.a.u.o_2;
import graphql.client.d;
import graphql.client.e_2;

import java.util.Collections;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import n.y;

import p.c0;

/**
 * Builds and holds the GraphQL client used for backend calls, along with the other API handles.
 */
public class ApiClient {
	private static final String APPLICATION_SERVER_URL = "https://api.backend.example/graphql";

    public static ApiClient instance;

    public e_2 apolloClient;
    public c0 retrofit;
    
    public DeviceApi deviceApi;


    /**
     * Creates the shared instance lazily on the first call.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public e_2 createApolloClient(Context context) {
        e_2.a apolloBuilder = new e_2.a();
        o_2.a(APPLICATION_SERVER_URL, "serverUrl == null");
        y serverUrl = null;
        try {
            y.a urlBuilder = new y.a();
            // If the address cannot be parsed, serverUrl stays null and is stored as null below.
            urlBuilder.e(null, APPLICATION_SERVER_URL);
            serverUrl = urlBuilder.b();
        } catch (IllegalArgumentException ignored) {
            // an unparsable address leaves the server URL unset
        }
        apolloBuilder.b_4 = serverUrl;
        n.c0.a httpBuilder = new n.c0.a();
        TimeUnit unit = TimeUnit.MINUTES;
        // Both timeout settings get the same value of one minute.
        httpBuilder.x = n.o0.c_2.b("timeout", 1L, unit);
        httpBuilder.y = n.o0.c_2.b("timeout", 1L, unit);
        // Every request made through this HTTP client carries the headers added by
        // HeaderInterceptor.
        httpBuilder.a(new HeaderInterceptor(this, context));
        n.c0 httpClient = new n.c0(httpBuilder);
        o_2.a(httpClient, "factory == null");
        apolloBuilder.a_4 = httpClient;
        o_2.a(apolloBuilder.b_4, "serverUrl is null");
        e.a.a.a.u.c_2 logger = new e.a.a.a.u.c_2(null);
        n.e_2.a configuredFactory = apolloBuilder.a_4;
        // The default client is only a fallback; here the factory was always set just above, so
        // the configured client is used.
        n.e_2.a callFactory = configuredFactory == null ? new n.c0(new n.c0.a()) : configuredFactory;
        // With a core size of zero and a SynchronousQueue, each task gets an idle thread or a new
        // one. The thread count is unbounded, and idle threads end after 60 seconds.
        ThreadPoolExecutor dispatcher = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue(), new d(apolloBuilder));
        e.a.a.a.a scalarTypeAdapters = new e.a.a.a.a(Collections.unmodifiableMap(apolloBuilder.g));
        e.a.a.i.b.a store = e.a.a.i.b.a.a;
        e.a.a.n.l.c_2 subscriptionManager = apolloBuilder.j;
        e.a.a.a.u.i_2<e.a.a.q.d.b> transportFactory = apolloBuilder.k;
        // a subscription manager is only built when a transport factory is configured
        if (transportFactory.e()) {
            e.a.a.c_2 subscriptionCallback = new e.a.a.c_2(apolloBuilder, store);
            subscriptionManager = new e.a.a.n.l.b(scalarTypeAdapters, transportFactory.d(), apolloBuilder.l, dispatcher,
                    apolloBuilder.m, subscriptionCallback, false);
        }
        // Each call builds a new client and replaces the stored one; callers holding the old
        // client keep using it.
        return apolloClient = new e_2(apolloBuilder.b_4, callFactory, null, store, scalarTypeAdapters, dispatcher,
                apolloBuilder.d, apolloBuilder.e_4, apolloBuilder.f, logger,
                Collections.unmodifiableList(apolloBuilder.h), Collections.unmodifiableList(apolloBuilder.i), null,
                false, subscriptionManager, false, false, false);
    }
}
