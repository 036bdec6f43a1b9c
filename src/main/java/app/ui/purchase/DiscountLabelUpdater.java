/*
 * Runnable that copies the stored DISCOUNT preference string into the purchase screen's
 * purchaseText label; PurchaseQueryListener posts it to the main looper after the plans are shown.
 */
package app.ui.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.galteza.vpn.VPNApplication;

public final class DiscountLabelUpdater implements Runnable {

    public final PurchaseBillingListener billing;

    public DiscountLabelUpdater(PurchaseBillingListener billing) {
        this.billing = billing;
    }

    @Override
    public final void run() {
        SharedPreferences discountPref = VPNApplication.instance
                .getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
        discountPref.edit();
        // A missing DISCOUNT key yields the empty default, which clears the label.
        billing.activity.binding.purchaseText.setText("" + discountPref.getString("DISCOUNT", ""));
    }
}
