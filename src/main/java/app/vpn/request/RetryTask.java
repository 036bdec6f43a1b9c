/*
 * Decides, after a request fails, whether to send it again through ApiRequester or pass the error
 * to the caller's errorListener.
 */
package app.vpn.request;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities.UrlType;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;

import com.android.volley.VolleyError;

public class RetryTask implements Runnable {
    public final VolleyError error;
    public final RetryListener retryListener;

    public RetryTask(RetryListener retryListener, VolleyError error) {
        this.retryListener = retryListener;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == null) {
            this.retryListener.errorListener.onErrorResponse(error);
            return;
        }
        this.error.getMessage();
        if (retryListener.retryable) {
            try{
                String url = this.retryListener.url;
                UrlType urlRotatorType = retryListener.apiRequester.resolveUrlType(url);
                // Only URLs that resolve to API, SIMPLEX or AUTH can be rotated; any other URL
                // falls through to error reporting.
                if (urlRotatorType != UrlType.UNRESOLVED) {
                    String urlNew = "";
                    try {
                        urlNew = retryListener.apiRequester.resolveCurrentUrl(retryListener.url);
                    } catch (KSException e) {
                        e.printStackTrace();
                    }
                    // Resends when the current rotated URL differs from the one used or when
                    // findAvailibleURLs returns true. Because || short-circuits, the search runs
                    // only when the URL is unchanged.
                    boolean isChanged = !urlNew.equals(retryListener.url)
                            || UrlRotator.findAvailibleURLs(retryListener.apiRequester.context);
                    if (isChanged) {
                        try {
                            // The resend passes retryable false, so a failure chain retries at
                            // most once. The stored URL is resolved again inside sendRequest, and
                            // return skips error reporting.
                            retryListener.apiRequester.sendRequest(retryListener.httpMethod, retryListener.url, retryListener.tag, retryListener.params, retryListener.headers, retryListener.requestMode, retryListener.responceListener, retryListener.errorListener, false);
                            return;
                        }
                        catch (KSException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.error.getMessage();
        // Reached when the request is not retryable, the URL is unresolved, nothing changed, the
        // search was interrupted or the resend threw KSException.
        this.retryListener.errorListener.onErrorResponse(this.error);
    }
}
