package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import n.e0;
import n.j0;
import n.o0.h.g_2;
import n.z;

/**
 * Adds the fixed API key, app id and app version headers to every request made by a client that
 * includes this interceptor.
 */
public final class HeaderInterceptor implements z {
    public final ApiClient apiClient;
    public final Context context;

    public HeaderInterceptor(ApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context = context;
    }

    @Override
    public final j0 a(z.a chain) throws IOException {
        g_2 realChain = (g_2) chain;
        e0 request = realChain.f;
        e0.a builder = new e0.a(request);
        builder.c(request.c_4, request.e_4);
        builder.b("X-Api-Key","YOUR_API_KEY");
        builder.b("X-App-Id","android");
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version has the form "versionName;versionCode", for example "2.3;41". If the
            // package lookup fails, the version header is still added, with an empty value.
            version = pInfo.versionName + ";" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.b("x-blufvpn-version",version);
        return realChain.c(builder.a());
    }
}
