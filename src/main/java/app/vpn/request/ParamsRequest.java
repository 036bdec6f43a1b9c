package app.vpn.request;

import app.vpn.request.http.core.HttpResponse;
import app.vpn.request.http.core.RequestDataException;
import app.vpn.request.http.core.impl.TextRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes params and headers to TextRequest unchanged. How params are encoded is left to
 * TextRequest.
 */
public class ParamsRequest extends TextRequest {
    public final HashMap params;
    public final Map headers;
    public ParamsRequest(int httpMethod, String url, HttpResponse.SuccessListener responceListener, HttpResponse.ErrorListener errorListener, final HashMap<String, String> params, final Map<String, String> headers) {
        super(httpMethod, url, responceListener, errorListener);
        this.params = params;
        this.headers = headers;
    }
    @Override
    public Map<String, String> getHeaders() throws RequestDataException {
        return headers;
    }
    @Override
    public Map<String, String> getParams() throws RequestDataException {
        // Returns the caller's map itself, so later changes to that map affect this request.
        return params;
    }
}
