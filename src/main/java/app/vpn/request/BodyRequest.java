package app.vpn.request;

import app.vpn.request.http.core.HttpResponse;
import app.vpn.request.http.core.RequestDataException;
import app.vpn.request.http.core.impl.TextRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends params as one JSON object in the request body, with the caller's headers used as given.
 */
public class BodyRequest extends TextRequest {
    public final Map headers;
    public final HashMap params;
    public BodyRequest(int httpMethod, String url, HttpResponse.SuccessListener responceListener, HttpResponse.ErrorListener errorListener, final Map<String, String> headers, HashMap params) {
        super(httpMethod, url, responceListener, errorListener);
        this.headers = headers;
        this.params = params;
    }

    @Override
    public byte[] getBody() throws RequestDataException {
        JSONObject jsonobj = new JSONObject();

        // Each entry becomes a top-level JSON field. A key that JSONObject rejects is logged and
        // left out, and the others are still sent.
        for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext(); ) {
            String key = iter.next();
            try {
                jsonobj.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return jsonobj.toString().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws RequestDataException {
        return headers;
    }
}
