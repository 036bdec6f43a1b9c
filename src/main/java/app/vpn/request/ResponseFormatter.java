package app.vpn.request;

import app.vpn.request.http.core.HttpResponse;

/**
 * Treats every result as a String and passes it to the wrapped listener on a new thread.
 */
public  class ResponseFormatter implements HttpResponse.SuccessListener {
    public final String tag;
    public final HttpResponse.SuccessListener listener;

    public ResponseFormatter(String tag, HttpResponse.SuccessListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onResult(Object Response) {
        // A result that is not a String throws ClassCastException here.
        String text = (String) Response;
        // the formatted copy is built but not used
        text.replace(",", ",\n")
                .replace(", ", ",\n")
                .replace("{", "{\n")
                .replace("}", "\n}");
        // The listener runs off the calling thread and must not assume the UI thread.
        new Thread(new ResponseTask(this, text)).start();
    }
}
