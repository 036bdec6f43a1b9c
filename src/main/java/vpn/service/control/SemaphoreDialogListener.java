/*
 * Confirmation dialog listener that releases the given semaphore after either outcome, confirmed
 * or cancelled, so a thread waiting to acquire it resumes once the dialog is answered.
 */
package vpn.service.control;

import com.dordezo.androidkeepsolidcommon.commonsdk.utils.ConfirmationDialogListener;

import java.util.concurrent.Semaphore;

public final class SemaphoreDialogListener extends ConfirmationDialogListener {


    public final Semaphore semaphore;


    public SemaphoreDialogListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }


    @Override
    public void onCancelled() {
        super.onCancelled();
        this.semaphore.release();
    }


    @Override
    public void onConfirmed() {
        super.onConfirmed();
        this.semaphore.release();
    }


}
