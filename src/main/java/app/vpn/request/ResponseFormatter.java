/*
 * Success listener that hands each response string to the wrapped listener through a ResponseTask
 * on a new thread, so the wrapped listener runs off Volley's delivery thread.
 */
package app.vpn.request;

import com.android.volley.Response;

public  class ResponseFormatter implements Response.Listener<String> {
    public final String tag;
    public final Response.Listener<String> listener;

    public ResponseFormatter(String tag, Response.Listener<String> listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        String text = response;
        // the formatted copy is built but not used
        text.replace(",", ",\n")
                .replace(", ", ",\n")
                .replace("{", "{\n")
                .replace("}", "\n}");
        new Thread(new ResponseTask(this, text)).start();
    }
}
