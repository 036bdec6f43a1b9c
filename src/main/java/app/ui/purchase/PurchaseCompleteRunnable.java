/*
 * Runnable run when a purchase completes. It always sets showSuccessScreen. Only when the activity
 * already has isVerified set does it call onCancel and open the success screen for a result.
 */
package app.ui.purchase;

import android.content.Intent;

import com.galteza.vpn.activities.purchases.PurchaseActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;

public final class PurchaseCompleteRunnable implements Runnable {

    public final PurchaseActivity activity;

    public PurchaseCompleteRunnable(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PurchaseActivity tmp = activity;
        tmp.showSuccessScreen = true;
        if (tmp.isVerified) {
            tmp.onCancel();
            Intent intent = new Intent(tmp.context, PurchaseSuccessActivity.class);
            // The activity's secondState is the request code, and the result is matched against
            // that value when it comes back.
            tmp.startActivityForResult(intent, tmp.secondState);
        }
    }
}
