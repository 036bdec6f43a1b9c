/*
 * Volley string request that sends its params as a JSON object in the body and supplies the given
 * headers unchanged.
 */
package app.vpn.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyRequest extends StringRequest {
    public final Map headers;
    public final HashMap params;
    public BodyRequest(int httpMethod, String url, Response.Listener<String> responceListener, Response.ErrorListener errorListener, final Map<String, String> headers, HashMap params) {
        super(httpMethod, url, responceListener, errorListener);
        this.headers = headers;
        this.params = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject jsonobj = new JSONObject();

        // Each key's value becomes one JSON member. A put that fails with JSONException is
        // printed, and that key is left out.
        for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext(); ) {
            String key = iter.next();
            try {
                jsonobj.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The bytes use the platform default charset, and empty params give "{}".
        return jsonobj.toString().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
