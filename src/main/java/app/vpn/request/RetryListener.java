package app.vpn.request;

import app.vpn.request.http.core.HttpError;
import app.vpn.request.http.core.HttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Error callback that holds every sendRequest argument so the same request can be repeated.
 */
public class RetryListener implements HttpResponse.ErrorListener {
    public final String tag;
    public final HttpResponse.ErrorListener errorListener;
    public final boolean retryable;
    public final String url;
    public final int httpMethod;
    public final HashMap<String, String> params;
    public final Map<String, String> headers;
    public final ApiRequester.RequestMode requestMode;
    public final HttpResponse.SuccessListener<String> responceListener;
    public final ApiRequester apiRequester;

    public RetryListener(ApiRequester apiRequester, String tag, HttpResponse.ErrorListener errorListener, boolean retryable,  String url, int httpMethod, HashMap<String, String> params, final Map<String, String> headers, final ApiRequester.RequestMode requestMode, final HttpResponse.SuccessListener<String> responceListener) {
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
    public void onError(HttpError Error) {
        Error.toString();
        Error.getMessage();
        // The retry decision and any resend run on a separate thread, not the caller's.
        Thread thread = new Thread(new RetryTask( this, Error));
        thread.start();

    }
}
