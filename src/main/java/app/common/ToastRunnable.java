/*
 * Runnable that shows a long toast for a context and message captured at construction;
 * BaseActivity.showToast posts it to the UI thread.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    @Override
    public final void run() {
        Context context = this.context;
        String message = this.message;
        // A null message becomes an empty toast.
        if (message == null) {
            message = "";
        }

        Toast.makeText(context, (CharSequence)message, Toast.LENGTH_LONG).show();
    }

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }
}
