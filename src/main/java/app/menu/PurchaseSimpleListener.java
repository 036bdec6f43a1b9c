/*
 * Selects the tapped plan and saves its note, description and price as PURCHASE_PLAN, CURRENCY and
 * SELECTED_PURCHASE_PLAN. Unlike PurchasePlanSaveListener it does not write AMOUNT, so any earlier
 * value stays in preferences.
 */
package app.menu;

import android.view.View;

import app.ui.purchase.PurchasePlanItem;
import app.storage.PreferenceStore;

public final class PurchaseSimpleListener implements View.OnClickListener {
    public final PurchasePlanAdapter holder;
    public final int position;
    public final PurchasePlanItem plan;

    public PurchaseSimpleListener(PurchasePlanAdapter holder, int position, PurchasePlanItem plan) {
        this.holder = holder;
        this.position = position;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        PurchasePlanItem plan = this.plan;
        holder.selectItem(position);
        PreferenceStore preferences = holder.preferences;
        preferences.editor.putString("PURCHASE_PLAN", plan.note);
        preferences.editor.putString("CURRENCY", plan.description);
        preferences.editor.putString("SELECTED_PURCHASE_PLAN", plan.price);
        preferences.editor.commit();
    }
}
