/*
 * Built by ApiRequester.sendRequest for RequestMode.PARAMS, with a ResponseFormatter as its
 * success listener and a RetryListener as its error listener.
 */
package app.vpn.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes params and headers to StringRequest unchanged. How params are encoded is left to
 * StringRequest.
 */
public class ParamsRequest extends StringRequest {
    public final HashMap params;
    public final Map headers;
    public ParamsRequest(int httpMethod, String url, Response.Listener<String> responceListener, Response.ErrorListener errorListener, final HashMap<String, String> params, final Map<String, String> headers) {
        super(httpMethod, url, responceListener, errorListener);
        this.params = params;
        this.headers = headers;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // RetryListener keeps this same map and passes it to sendRequest again when it resends the
        // request.
        return params;
    }
}
