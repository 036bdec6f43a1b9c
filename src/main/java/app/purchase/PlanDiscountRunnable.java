/*
 * Fills in the selection screen's discount text from the adapter's discountPercent, and shows or
 * hides the trial block based on two flags in the app's shared preferences. The seven-day free
 * trial wording and a visible trialLayout appear only when HAS_USED_TRIAL and IS_ON_TRIAL both
 * read false. Any other combination falls through to the plain text and hides the layout with
 * GONE.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;

import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;

import app.menu.PurchasePlanAdapter;

import java.util.Locale;

public final class PlanDiscountRunnable implements Runnable {
    @Override
    public final void run() {
        SharedPreferences sharePreference = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreference.edit();
        // Missing keys read as false, so an install with neither flag stored takes the trial
        // branch.
        boolean hasUsedTrial = sharePreference.getBoolean("HAS_USED_TRIAL", false);
        if (!hasUsedTrial) {
            SharedPreferences sharePreference1 = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharePreference1.edit();
            boolean isOnTrial = sharePreference1.getBoolean("IS_ON_TRIAL", false);
            if (!isOnTrial) {
                // discountPercent is printed with one decimal in Locale.US, so 33.333 shows as
                // "33.3%".
                String discountCompare = String.format(Locale.US, "%.1f", adapter.discountPercent) + "%";
                activity.binding.discountText.setText(Html.fromHtml(
                        "Subscribe for one year and save "
                                + "<b>" + discountCompare + "</b>"
                                + " compared to the monthly plan! By subscribing to any plan, you will get a " + "<b>" + "7-day free trial." + "</b>"));
                activity.binding.trialLayout.setVisibility(View.VISIBLE);
                // Returning here skips the fallback below, which would otherwise overwrite the
                // trial text and hide trialLayout.
                return;
            }
        }
        String discountCompare = String.format(Locale.US, "%.1f", adapter.discountPercent) + "%";
        activity.binding.discountText.setText(Html.fromHtml("Subscribe for one year and save " + "<b>" + discountCompare + "</b>" + " compared to the monthly plan!"));
        activity.binding.trialLayout.setVisibility(View.GONE);
    }

    public final PurchaseSelectionActivity activity;
    public final PurchasePlanAdapter adapter;

    public PlanDiscountRunnable(PurchaseSelectionActivity purchaseSelectionActivity, PurchasePlanAdapter planAdapter) {
        activity = purchaseSelectionActivity;
        adapter = planAdapter;
    }
}
