package app.purchase;

import android.text.style.ClickableSpan;
import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

/**
 * Clickable span that opens the terms info screen.
 */
public class PlanTermsSpan extends ClickableSpan {
    /**
     * Opens the terms info screen.
     *
     * @param widget UI element where we clicked
     */
    @Override
    public void onClick(View widget) {
        // Only the key differs from the privacy span. Every tap calls openInfoScreen again, and
        // the span keeps no state.
        activity.openInfoScreen("terms");
    }

    public final PurchaseSelectionActivity activity;

    public PlanTermsSpan(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
