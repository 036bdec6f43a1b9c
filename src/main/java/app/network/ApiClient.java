package app.network;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and holds the GraphQL client used for backend calls, along with the other API handles.
 */
public class ApiClient {
	private static final String APPLICATION_SERVER_URL = "https://api.backend.example/graphql";
	private static final String DEVICE_API_URL = "https://api.backend.example/";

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
                .serverUrl(context.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE).getString("GRAPHQL_URL", APPLICATION_SERVER_URL))
                .okHttpClient(httpClient)
                .build();
    }

    /**
     * The base URL comes from the preference DEVICE_API_URL when set, else the backend's; it must
     * end with a slash.
     */
    public DeviceApi getDeviceApi(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE).getString("DEVICE_API_URL", DEVICE_API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return deviceApi = retrofit.create(DeviceApi.class);
    }
}
