/*
 * OkHttp interceptor that ApiClient installs on the GraphQL HTTP client, so every request through
 * that client carries these headers. It copies the incoming request, keeps its method and body,
 * and sets three headers: a fixed key, a fixed app id and the app version. It then passes the
 * rebuilt request down the chain.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final ApiClient apiClient;
    public final Context context;

    public HeaderInterceptor(ApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        // header replaces any existing value with the same name instead of adding a second one.
        builder.header("X-Api-Key","YOUR_API_KEY");
        builder.header("X-App-Id","android");
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version is versionName and versionCode joined by a semicolon, for example name
            // 2.1 and code 21 give "2.1;21".
            version = pInfo.versionName + ";" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup throws, version is still empty here and the header is sent with an
        // empty value rather than left out.
        builder.header("x-blufvpn-version",version);
        return chain.proceed(builder.build());
    }
}
