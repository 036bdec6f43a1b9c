/*
 * Renders subscription plans as expandable cards. The selected card opens its extra section and
 * turns dark blue with a yellow head, while the others stay grey. Prices are formatted from
 * micros, with non-monthly plans measured against the first plan's monthly price. The per-month
 * figure is written back to each item's badge, along with a space-free note. selectItem keeps a
 * single selected plan and redraws all rows, and both the row and its main layout get listeners
 * built from this adapter, the position and the item.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import app.storage.PreferenceStore;
import app.ui.purchase.PurchasePlanItem;

import java.util.ArrayList;
import java.util.Locale;

public class PurchasePlanAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    public ArrayList<PurchasePlanItem> plans;
    public PreferenceStore preferences;
    /**
     * Overwritten on each bind of a non-monthly plan, so it holds the value of whichever such row
     * was bound most recently. Monthly rows leave it unchanged.
     */
    public float discountPercent = 0.0f;

    public PurchasePlanAdapter(Activity cxt, ArrayList<PurchasePlanItem> planList) {
        this.activity = cxt;
        this.plans = planList;
        this.preferences = new PreferenceStore(this.activity);
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        PurchasePlanViewHolder menuViewHolder = (PurchasePlanViewHolder) holder;
        try {
            PurchasePlanItem item = this.plans.get(pos);
            // Cut at the first "(": "12 Months (promo)" shows "12 Months " and note becomes
            // "12Months".
            String[] titles = item.title.split("\\(");
            menuViewHolder.planName.setText(titles[0]);
            item.note = titles[0].replace(" ", "");
            String badgeText;
            // "P1M" is the one-month billing period; amounts are given in micros
            if (item.price.equals("P1M")) {
                // With priceAmount "4990000" this is 4.99, the price reads description + "
                // 4.99/mo" and badgeText holds "4.99".
                float amount = Float.parseFloat(item.priceAmount) / 1000000.0f;
                badgeText = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(amount)});
                menuViewHolder.price.setText(item.description + " " + badgeText + "/mo");
                menuViewHolder.description.setText("Automatically renewed monthly");
                menuViewHolder.discount.setVisibility(View.GONE);
            } else {
                float amount = Float.parseFloat(item.priceAmount) / 1000000.0f;
                // The first plan in the list is treated as the monthly base; with 4.99 there,
                // monthlyTotal is 59.88.
                float monthlyTotal = (Float.parseFloat(this.plans.get(0).priceAmount) / 1000000.0f) * 12.0f;
                float monthlyAmount = amount / 12.0f;
                // The value is 100 × amount ÷ monthlyTotal: a 23.88 plan gives 39.88, shown as
                // "Save 39.9%".
                this.discountPercent = 100.0f * (amount / monthlyTotal);
                badgeText = item.badge = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(monthlyAmount)});
                // The yearly price is monthlyAmount × 12, which reproduces amount up to float
                // rounding (23.88/yr in the example). The badge keeps the per-month 1.99.
                menuViewHolder.price.setText(item.description + " " + String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(monthlyAmount * 12.0f)}) + "/yr");
                menuViewHolder.description.setText("Billed yearly until canceled");
                menuViewHolder.discount.setText("Save " + String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(this.discountPercent)}) + "%");
                menuViewHolder.discount.setVisibility(View.VISIBLE);
            }
            // Reassigns badge for both branches, so the monthly branch stores its monthly price
            // here too.
            item.badge = badgeText;
            // Runs after the price block so its visibility choices take effect last. An unselected
            // row hides the discount shown above, so only the selected non-monthly card shows its
            // saving.
            if (item.selected) {
                menuViewHolder.expandLayout.setVisibility(View.VISIBLE);
                menuViewHolder.headLayout.setBackgroundResource(R.drawable.rec_yellow);
                menuViewHolder.mainLayout.setBackgroundResource(R.drawable.rec_dark_blue);
                menuViewHolder.description.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
                if (item.price.equals("P1M")) {
                    SharedPreferences pref = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
                    // Until HAS_USED_TRIAL is true, the monthly card shows the 7-day trial
                    // wording; after that it shows the plain one-month wording.
                    if (pref.getBoolean("HAS_USED_TRIAL", false)) {
                        menuViewHolder.subscription.setText("Subscribe for 1 month!");
                    } else {
                        menuViewHolder.subscription.setText("Subscribe and get 7 days free trial!");
                    }
                    menuViewHolder.bestValue.setVisibility(View.GONE);
                } else {
                    menuViewHolder.bestValue.setVisibility(View.VISIBLE);
                    menuViewHolder.subscription.setVisibility(View.GONE);
                }
                menuViewHolder.planName.setTextColor(this.activity.getResources().getColor(R.color.white));
                menuViewHolder.price.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                menuViewHolder.discount.setVisibility(View.GONE);
                menuViewHolder.expandLayout.setVisibility(View.GONE);
                menuViewHolder.headLayout.setBackgroundResource(R.drawable.rec_grey);
                menuViewHolder.mainLayout.setBackgroundResource(R.drawable.rec_grey);
                menuViewHolder.description.setTextColor(ContextCompat.getColor(this.activity, R.color.colorDarkBlue));
                menuViewHolder.planName.setTextColor(this.activity.getResources().getColor(R.color.colorDarkBlue));
                menuViewHolder.price.setTextColor(this.activity.getResources().getColor(R.color.colorDarkBlue));
            }
            // Taps inside mainLayout reach PurchaseSimpleListener, because that view becomes
            // clickable once a listener is set. Taps elsewhere on the row reach
            // PurchasePlanSaveListener.
            menuViewHolder.itemView.setOnClickListener(new PurchasePlanSaveListener(PurchasePlanAdapter.this, pos, item));
            menuViewHolder.mainLayout.setOnClickListener(new PurchaseSimpleListener(PurchasePlanAdapter.this, pos, item));
        } catch (Exception e) {
            e.printStackTrace();
            // this.context comes from onCreateViewHolder, whereas the colours in this adapter are
            // read through activity.
            Toast.makeText(this.context, new StringBuilder("Error: ").append(e.toString()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_purchase_plan, parent, false);
        this.context = parent.getContext();
        return new PurchasePlanViewHolder(view);
    }

    public static class PurchasePlanViewHolder extends RecyclerView.ViewHolder {
        public TextView bestValue;
        public TextView description;
        public TextView discount;
        public LinearLayout expandLayout;
        public LinearLayout headLayout;
        public LinearLayout mainLayout;
        public TextView planName;
        public TextView price;
        public TextView subscription;

        public PurchasePlanViewHolder(View view) {
            super(view);
            this.description = view.findViewById(R.id.tvPurchaseDescription);
            this.planName = view.findViewById(R.id.tvPurchasePlan);
            this.price = view.findViewById(R.id.tvPrice);
            this.headLayout = view.findViewById(R.id.llHead);
            this.mainLayout = view.findViewById(R.id.llMain);
            this.expandLayout = view.findViewById(R.id.llExpand);
            this.discount = view.findViewById(R.id.tvDiscount);
            this.subscription = view.findViewById(R.id.tvSubscription);
            this.bestValue = view.findViewById(R.id.tvBestValue);
        }
    }

    /**
     * Example: with three plans and position 2, selected becomes false, false, true, and a
     * position outside the list clears all selections. notifyDataSetChanged then rebinds every
     * card so the expand and colour states follow.
     */
    public final void selectItem(int position) {
        for (int i = 0; i < this.plans.size(); i++) {
            PurchasePlanItem purchasePlanItem;
            if (position == i) {
                purchasePlanItem = this.plans.get(i);
                purchasePlanItem.selected = true;
            } else {
                purchasePlanItem = this.plans.get(i);
                purchasePlanItem.selected = false;
            }
        }
        notifyDataSetChanged();
    }
}
