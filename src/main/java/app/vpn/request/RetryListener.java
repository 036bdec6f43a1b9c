/*
 * Error listener that keeps every argument of the original sendRequest call so the request can be
 * rebuilt. Each error goes to a RetryTask on a new thread, which decides whether to resend the
 * request or report the error.
 */
package app.vpn.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class RetryListener implements Response.ErrorListener {
    public final String tag;
    public final Response.ErrorListener errorListener;
    /**
     * When true, RetryTask may resend once. The resend passes false, so a second failure goes
     * straight to errorListener.
     */
    public final boolean retryable;
    /**
     * This is the URL already resolved by sendRequest, not the caller's original; RetryTask
     * compares it with the current rotated URL.
     */
    public final String url;
    public final int httpMethod;
    public final HashMap<String, String> params;
    public final Map<String, String> headers;
    public final ApiRequester.RequestMode requestMode;
    public final Response.Listener<String> responceListener;
    public final ApiRequester apiRequester;

    public RetryListener(ApiRequester apiRequester, String tag, Response.ErrorListener errorListener, boolean retryable,  String url, int httpMethod, HashMap<String, String> params, final Map<String, String> headers, final ApiRequester.RequestMode requestMode, final Response.Listener<String> responceListener) {
        this.apiRequester = apiRequester;
        this.tag = tag;
        this.errorListener = errorListener;
        this.retryable = retryable;
        this.url = url;
        this.httpMethod = httpMethod;
        this.params = params;
        this.headers = headers;
        this.requestMode = requestMode;
        this.responceListener = responceListener;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        error.getMessage();
        Thread thread = new Thread(new RetryTask( this, error));
        thread.start();

    }
}
