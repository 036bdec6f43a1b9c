package app.ui.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.galteza.vpn.VPNApplication;

public final class DiscountLabelUpdater implements Runnable {

    public final PurchaseBillingListener presenter;

    public DiscountLabelUpdater(PurchaseBillingListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final TextView tmp = presenter.activity.binding.purchaseText;
        SharedPreferences discountPref = VPNApplication.instance
                .getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
        discountPref.edit();
        tmp.setText("" + discountPref.getString("DISCOUNT", ""));
    }
}
