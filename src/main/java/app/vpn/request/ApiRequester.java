package app.vpn.request;

import android.content.Context;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities.UrlType;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Builds requests and adds them straight to the shared queue. There is one lazily created instance
 * via getInstance.
 */
public class ApiRequester {

    public static ApiRequester instance;
    public Context context;

    /**
     *
     * @param url Destination where we need to send our request
     * @return *
     * UrlType.API - API base url
     * UrlType.AUTH - accounts base url
     * UrlType.SIMPLEX - SIMPLEX base url
     * UrlType.UNRESOLVED - if the base url cannot be determined
     */
    public final UrlType resolveUrlType(String url) {
        // Stays UNRESOLVED when no rule matches or a NullPointerException is caught. A null url
        // ends here the same way.
        UrlType urlType = UrlType.UNRESOLVED;
        try {
            // API rules are tested first, then SIMPLEX, then AUTH, and the first match wins. Fixed
            // hosts, prefixes and the rotator's current URL all count.
            if (url.equals("https://api.service-one.example/api/v1") || url.equals("https://dev-api.service-one.example/api/v1")
                    || url.startsWith("https://api-vp") || url.startsWith("https://dev-api-vp")
                    || url.equals(UrlRotator.getCurrentUrls().getApiUrl()))
                urlType = UrlType.API;
            else if (url.equals("https://api.service-two.example/api/v1") || url.equals("https://dev-api.service-two.example/api/v1")
                    || url.startsWith("https://api-sx") || url.startsWith("https://dev-api-sx")
                    || url.equals(UrlRotator.getCurrentUrls().getSimplexUrl()))
                urlType = UrlType.SIMPLEX;
            else if (url.equals("https://auth.service-two.example/api/v1") || url.equals("https://dev-auth.service-two.example/api/v1")
                    || url.startsWith("https://auth-sx") || url.startsWith("https://dev-auth-sx")
                    || url.equals(UrlRotator.getCurrentUrls().getAuthUrl()))
                urlType = UrlType.AUTH;
        } catch (NullPointerException e) {
            e.getMessage();
            e.printStackTrace();
        }
        return urlType;
    }

    /**
     * Method that adds request to  queue
     * @param httpMethod http methods , GET, POST, PUT, DELETE
     * @param url  Base url
     * @param tag  id of request
     * @param params type of HashMap<String, String>
     * @param headers type of Map<String, String>
     * @param requestMode enum
     * PARAMS - params send to url
     * BODY - params  send to body
     * @param responceListener  listener for the String response
     * @param errorListener  listener for errors
     * @param isRetryable  is Retryable boolean
     * @throws KSException if the resolved url is malformed
     */
    public void sendRequest (int httpMethod, String  url, String tag, HashMap<String, String> params, final Map<String, String> headers, final RequestMode requestMode, final Response.Listener<String> responceListener, Response.ErrorListener errorListener, boolean isRetryable) throws KSException {
        String servicesUrl = url;
        // Known service URLs are replaced by the rotator's current base before anything else. Both
        // the request and any retry use this resolved value.
        servicesUrl = resolveCurrentUrl(servicesUrl);
        // params and headers must not be null, because toString() is called on both.
        LogUtils.prepareJson(params.toString());
        LogUtils.prepareMap(headers.toString());
        final ResponseFormatter formatter = new ResponseFormatter(tag, responceListener);

        // Keeps every argument, with the resolved URL, so a failed request can be sent again.
        RetryListener retryListener = new RetryListener( this, tag, errorListener, isRetryable, servicesUrl, httpMethod, params, headers, requestMode, responceListener);

        Request<String> request;
        // BODY sends params as a JSON body. Any other mode, including null, sends them as request
        // params.
        if (requestMode == RequestMode.BODY) {
            request = new BodyRequest(httpMethod, servicesUrl, formatter, retryListener, headers, params);
        } else {
            request = new ParamsRequest(httpMethod, servicesUrl, formatter, retryListener, params, headers);
        }
        // Any resend after a failure is decided by RetryListener, not by this policy.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0));
        request.setShouldCache(false);
        RequestQueueHolder queueHolder = RequestQueueHolder.getInstance();
        if (!TextUtils.isEmpty(tag)) {
            new Random().nextInt(100000);
        }
        // add the request to the queue
        queueHolder.getRequestQueue().add(request);
    }
    public enum RequestMode {
        PARAMS,
        BODY
    }

    /**
     * Keeps only the protocol and host and sets the path to /api/v1. Any port, query or fragment
     * in the input is dropped.
     */
    public static String toApiBaseUrl(String url) throws KSException {
        try {
            URL _url = new URL(url);
            _url = new URL(_url.getProtocol(), _url.getHost(), "/api/v1");
            url = _url.toString();
        } catch (MalformedURLException e) {
            e.getMessage();
            e.printStackTrace();
            // A malformed URL surfaces as a KSException with code -1.
            throw new KSException(new KSDefaultResponse(-1));
        }
        return url;
    }
    /**
     * Unrecognised URLs pass through unchanged. Recognised ones become the rotator's current URL
     * for that type, cut back to /api/v1.
     */
    public final String resolveCurrentUrl(String apiUrl) throws KSException {
        UrlType urlType = resolveUrlType(apiUrl);
        if (urlType != UrlType.UNRESOLVED) {
            apiUrl = UrlRotator.getCurrentUrls().getUrlByType(urlType);
            apiUrl = toApiBaseUrl(apiUrl);
        }
        return apiUrl;
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized ApiRequester getInstance() {
        if (instance != null)
            return instance;
        else
            return (instance = new ApiRequester());
    }

}
