/*
 * Bridges a background thread to a DialogActivity. It starts the activity with a ResultReceiver in
 * the intent, then parks the thread on a semaphore until the receiver fires. The receiver writes
 * the answer before it releases, and the semaphore hand-off makes that write visible to the
 * waiting thread.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.concurrent.Semaphore;

import vpn.VpnActions;

/**
 * Shows a DialogActivity from a service and waits for its answer.
 */
public class AsyncDialogsManager {

    /**
     * Starts the app's dialog activity, the one declared for VpnActions.launchDialogAction, and
     * blocks until it answers: an Intent when the user agreed, null otherwise. The answer comes
     * back through a ResultReceiver, so the activity may run in another process; this must not run
     * on the main thread of the process that shows it.
     */
    public static Intent showDialog(Context context, DialogActivity.DIALOG dialog) throws InterruptedException {
        // A one-element array lets the anonymous receiver store the answer, since a captured local
        // must be effectively final.
        final Intent[] answer = new Intent[1];
        final Semaphore answered = new Semaphore(0);
        // With a null Handler, onReceiveResult runs on the thread that delivers the result, not on
        // a looper, so the blocked caller never waits on its own message queue.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Only RESULT_OK gives an Intent, an empty one that means yes; the RESULT_CANCELED
                // sent from the activity's onDestroy gives null.
                answer[0] = resultCode == Activity.RESULT_OK ? new Intent() : null;
                answered.release();
            }
        };

        Intent intent = new Intent(VpnActions.getInstance().launchDialogAction);
        intent.setPackage(context.getPackageName());
        // Needed because the context may be a service rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DialogActivity.DIALOG_KEY, dialog.name());
        intent.putExtra(DialogActivity.RESULT_RECEIVER_KEY, receiver);
        context.startActivity(intent);

        // Waits with no timeout; an interrupt throws InterruptedException and the answer is lost.
        answered.acquire();
        return answer[0];
    }
}
