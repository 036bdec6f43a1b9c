/*
 * Click handler that finishes the error screen without setting a result, so Android delivers
 * RESULT_CANCELED with no data to the caller.
 */
package app.ui.purchase;

import android.view.View;

import com.galteza.vpn.activities.purchases.PurchaseErrorActivity;

public final class PurchaseErrorCloseListener implements View.OnClickListener {

    public final PurchaseErrorActivity activity;

    public PurchaseErrorCloseListener(PurchaseErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
