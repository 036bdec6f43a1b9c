/*
 * Click handler that closes the error screen with RESULT_OK and keyData set to false, the
 * counterpart of the accept handler; only the close handler produces RESULT_CANCELED.
 */
package app.ui.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galteza.vpn.activities.purchases.PurchaseErrorActivity;

public final class PurchaseErrorDeclineListener implements View.OnClickListener {
    
    public final PurchaseErrorActivity activity;

    public PurchaseErrorDeclineListener(PurchaseErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("keyData", false);
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();
    }
}
