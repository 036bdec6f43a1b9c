/*
 * Handles a tap on a plan in the purchase list. Only that plan is marked selected, and its note,
 * description and badge are saved as PURCHASE_PLAN, CURRENCY and AMOUNT. The buy button then gets
 * the dark blue background only when some entry in activity.plans is selected and billingReady is
 * true. Nothing here resets the button when the check fails.
 */
package app.menu;

import android.view.View;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.purchases.PurchaseActivity;

import app.ui.purchase.PurchasePlanItem;
import app.storage.PreferenceStore;

public final class PurchasePlanClickListener implements View.OnClickListener {
    public final PurchaseAdapter holder;
    public final int position;
    public final PurchasePlanItem plan;

    public PurchasePlanClickListener(PurchaseAdapter holder, int position, PurchasePlanItem plan) {
        this.holder = holder;
        this.position = position;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        PurchaseAdapter holder = this.holder;
        int position = this.position;
        PurchasePlanItem plan = this.plan;
        // Exactly one item in holder.plans ends up selected.
        for (int i = 0; i < holder.plans.size(); i++) {
            if (position == i) {
                holder.plans.get(i).selected = true;
            } else {
                holder.plans.get(i).selected = false;
            }
        }
        // The refresh comes after the loop so every row redraws with its new selected state.
        holder.notifyDataSetChanged();
        PreferenceStore preferences = holder.preferences;
        preferences.editor.putString("PURCHASE_PLAN", plan.note);
        preferences.editor.putString("CURRENCY", plan.description);
        preferences.editor.putString("AMOUNT", plan.badge);
        preferences.editor.commit();
        // holder.context must be a PurchaseActivity, or the cast throws ClassCastException.
        PurchaseActivity activity = (PurchaseActivity) holder.context;
        boolean enableButton = false;
        // The check reads activity.plans, not holder.plans, and also needs billingReady to be true.
        for (int i = 0; i < activity.plans.size(); i++) {
            if (activity.plans.get(i).selected && activity.billingReady) {
                enableButton = true;
            }
        }
        if (enableButton) {
            activity.binding.buyButton.setBackgroundResource(R.drawable.ic_btn_dark_blue);
        }
    }
}
