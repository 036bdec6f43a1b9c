/*
 * Calls the formatter's wrapped listener with the response text on whichever thread runs it;
 * ResponseFormatter starts it on a new one.
 */
package app.vpn.request;

public class ResponseTask implements Runnable {
    public final ResponseFormatter formatter;
    public final String text;

    public ResponseTask(ResponseFormatter formatter, String text) {
        this.formatter = formatter;
        this.text = text;
    }

    @Override
    public void run() {
        formatter.listener.onResponse(text);
    }
}
