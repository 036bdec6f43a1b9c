/*
 * Selects the tapped plan through the adapter and saves four of its fields as PURCHASE_PLAN,
 * CURRENCY, AMOUNT and SELECTED_PURCHASE_PLAN: note, description, badge and price. The plan is the
 * object captured at bind time, not one looked up by position.
 */
package app.menu;

import android.view.View;

import app.ui.purchase.PurchasePlanItem;
import app.storage.PreferenceStore;

public final class PurchasePlanSaveListener implements View.OnClickListener {
    public final PurchasePlanAdapter adapter;
    public final int position;
    public final PurchasePlanItem plan;

    public PurchasePlanSaveListener(PurchasePlanAdapter purchasePlanAdapter, int position, PurchasePlanItem purchasePlanItem) {
        this.adapter = purchasePlanAdapter;
        this.position = position;
        this.plan = purchasePlanItem;
    }

    @Override
    public final void onClick(View view) {
        PurchasePlanItem plan = this.plan;
        adapter.selectItem(position);
        PreferenceStore preferences = adapter.preferences;
        preferences.editor.putString("PURCHASE_PLAN", plan.note);
        preferences.editor.putString("CURRENCY", plan.description);
        preferences.editor.putString("AMOUNT", plan.badge);
        preferences.editor.putString("SELECTED_PURCHASE_PLAN", plan.price);
        // commit writes synchronously, so later reads see all four keys.
        preferences.editor.commit();
    }
}
