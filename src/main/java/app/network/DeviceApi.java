/*
 * Retrofit interface for the device registration endpoint, built by ApiClient.getDeviceApi, which
 * adds a Gson converter to serialize the body map. The Path arguments fill the URL template, and
 * the header values are supplied by each caller.
 */
package app.network;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface DeviceApi {
    @PUT("rest/{customer_id}/apps/{package_name}/devices")
    Call<ResponseBody> registerDevice(
            @Header("Content-Type") String content_type,
            @Header("Accept") String accept,
            @Header("X-Carma-Authentication-Token") String token,
            @Path("customer_id") String customer_id,
            @Path("package_name") String package_name,
            @Body HashMap<String,Object> body);
}
