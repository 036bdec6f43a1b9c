package app.purchase;

import android.text.style.ClickableSpan;
import android.view.View;

import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

/**
 * Clickable span that opens the privacy info screen.
 */
public class PlanPrivacySpan extends ClickableSpan {
    /**
     * Opens the privacy info screen.
     *
     * @param widget UI element where we clicked
     */
    @Override
    public void onClick(View widget) {
        // Passes "privacy" to the same openInfoScreen call the terms span uses with "terms".
        // Nothing else differs between the two spans.
        activity.openInfoScreen("privacy");
    }

    public final PurchaseSelectionActivity activity;

    public PlanPrivacySpan(PurchaseSelectionActivity purchaseSelectionActivity) {
        activity = purchaseSelectionActivity;
    }
}
