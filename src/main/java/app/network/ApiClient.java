package app.network;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds and holds the GraphQL client used for backend calls, along with the other API handles.
 */
public class ApiClient {
	private static final String APPLICATION_SERVER_URL = "https://api.backend.example/graphql";

    public static ApiClient instance;

    public ApolloClient apolloClient;
    public Retrofit retrofit;
    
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

    public ApolloClient getApolloClient(Context context) {
        return getClient(context);
    }

    /**
     * The server URL comes from the preference GRAPHQL_URL when set, else the backend's URL.
     */
    public ApolloClient getClient(Context context) {
        // Both timeout settings get the same value of one minute.
        // Every request made through this HTTP client carries the headers added by
        // HeaderInterceptor.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .callTimeout(1L, TimeUnit.MINUTES)
                .connectTimeout(1L, TimeUnit.MINUTES)
                .addInterceptor(new HeaderInterceptor(this, context))
                .build();
        // Each call builds a new client and replaces the stored one; callers holding the old
        // client keep using it.
        return apolloClient = ApolloClient.builder()
                .serverUrl(context.getSharedPreferences("EasyPreferencePref", 0).getString("GRAPHQL_URL", APPLICATION_SERVER_URL))
                .okHttpClient(httpClient)
                .build();
    }
}
