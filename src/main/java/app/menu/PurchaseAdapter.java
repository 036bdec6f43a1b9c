/*
 * Renders subscription plans as selectable circles. Each price is formatted from micros, and
 * longer plans are compared against the first plan's monthly price. Binding writes derived text
 * back into each PurchasePlanItem (note and badge). For non-monthly plans it also stores the
 * displayed saving text under DISCOUNT, so these values reflect the most recent bind. Selection
 * changes only the background and text colours, and taps go to a PurchasePlanClickListener built
 * from this adapter, the position and the item.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import app.storage.PreferenceStore;
import app.ui.purchase.PurchasePlanItem;

import java.util.ArrayList;
import java.util.Locale;

public class PurchaseAdapter extends RecyclerView.Adapter {
    /**
     * Not set by the constructor. It is filled from the parent in onCreateViewHolder and then used
     * for colour lookups and the error toast.
     */
    public Context context;
    public ArrayList<PurchasePlanItem> plans;
    public PreferenceStore preferences;

    public PurchaseAdapter(Activity activity, ArrayList<PurchasePlanItem> itemList) {
        this.plans = itemList;
        this.preferences = new PreferenceStore(activity);
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        PurchaseViewHolder menuViewHolder = (PurchaseViewHolder) holder;
        try {
            PurchasePlanItem item = this.plans.get(pos);
            // The title is cut at the first "(": "1 Month (promo)" shows "1 Month " and note
            // becomes "1Month". A title without "(" is used whole.
            String[] titles = item.title.split("\\(");
            menuViewHolder.month.setText(titles[0]);
            item.note = titles[0].replace(" ", "");
            // "P1M" is the one-month billing period; amounts are given in micros
            if (item.price.equals("P1M")) {
                menuViewHolder.discount.setVisibility(View.INVISIBLE);
                // Example: priceAmount "4990000" gives 4.99, so badge is "4.99" and the amount
                // reads description + " 4.99/mo". A non-numeric priceAmount throws
                // NumberFormatException and falls into the catch.
                float amount = Float.parseFloat(item.priceAmount) / 1000000.0f;
                item.badge = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(amount)});
                menuViewHolder.amount.setText(item.description + " " + item.badge + "/mo");
                menuViewHolder.discountedPrice.setVisibility(View.GONE);
                menuViewHolder.description.setText("billed monthly");
            } else {
                float amount = Float.parseFloat(item.priceAmount) / 1000000.0f;
                // plans.get(0) is taken as the monthly base, so this comparison depends on list
                // order. With "4990000" in that first plan, monthlyTotal is 59.88.
                float monthlyTotal = (Float.parseFloat(this.plans.get(0).priceAmount) / 1000000.0f) * 12.0f;
                menuViewHolder.discount.setVisibility(View.VISIBLE);
                // The percentage is 100 × this plan's amount ÷ monthlyTotal. With priceAmount
                // "23880000" (23.88) it is 39.88, shown as "Save 39.9%".
                menuViewHolder.discount.setText("Save " + String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(100.0f * (amount / monthlyTotal))}) + "%");
                // Rewritten on every bind of a non-monthly row. With several such plans, the
                // stored value comes from whichever was bound last.
                this.preferences.editor.putString("DISCOUNT", menuViewHolder.discount.getText().toString());
                this.preferences.editor.commit();
                // badge becomes the per-month figure, 23.88 ÷ 12 = 1.99 in the example. The
                // struck-through text shows monthlyTotal, 59.88.
                item.badge = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(amount / 12.0f)});
                menuViewHolder.amount.setText(item.description + " " + item.badge + "/mo");
                menuViewHolder.discountedPrice.setText(item.description + " " + String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(monthlyTotal)}));
                // Setting the strike-through flag replaces any other paint flags on
                // the view.
                menuViewHolder.discountedPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // amount is concatenated without formatting, so it prints in Java's default
                // float-to-string form, such as 23.88.
                menuViewHolder.description.setText(item.description + " " + amount + " billed yearly");
            }
            // Selected rows use the blue circle, with text colour chosen by IS_DARK_MODE;
            // unselected rows always use dark blue. Every branch sets all five text colours so
            // recycled rows carry none over.
            if (item.selected) {
                menuViewHolder.background.setBackgroundResource(R.drawable.ic_circle_blue);
                SharedPreferences pref = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", Context.MODE_PRIVATE);
                if (pref.getBoolean("IS_DARK_MODE", false)) {
                    menuViewHolder.amount.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                    menuViewHolder.month.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                    menuViewHolder.description.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                    menuViewHolder.discount.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                    menuViewHolder.discountedPrice.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                } else {
                    menuViewHolder.amount.setTextColor(this.context.getResources().getColor(R.color.white));
                    menuViewHolder.month.setTextColor(this.context.getResources().getColor(R.color.white));
                    menuViewHolder.description.setTextColor(this.context.getResources().getColor(R.color.white));
                    menuViewHolder.discount.setTextColor(this.context.getResources().getColor(R.color.white));
                    menuViewHolder.discountedPrice.setTextColor(this.context.getResources().getColor(R.color.white));
                }
            } else {
                menuViewHolder.background.setBackgroundResource(R.drawable.ic_circle);
                menuViewHolder.amount.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                menuViewHolder.month.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                menuViewHolder.description.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                menuViewHolder.discount.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
                menuViewHolder.discountedPrice.setTextColor(this.context.getResources().getColor(R.color.colorDarkBlue));
            }
            menuViewHolder.itemView.setOnClickListener(new PurchasePlanClickListener(PurchaseAdapter.this, pos, item));
        } catch (Exception e) {
            e.printStackTrace();
            // The error toast uses this.context, which is only set once onCreateViewHolder has
            // run.
            Toast.makeText(this.context, new StringBuilder("Error: ").append(e.toString()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_purchase, parent, false);
        this.context = parent.getContext();
        return new PurchaseViewHolder(view);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public LinearLayout background;
        public TextView description;
        public TextView discount;
        public TextView discountedPrice;
        public TextView month;

        public PurchaseViewHolder(View view) {
            super(view);
            this.month = view.findViewById(R.id.tvMonth);
            this.amount = view.findViewById(R.id.tvAmount);
            this.description = view.findViewById(R.id.tvDescription);
            this.background = view.findViewById(R.id.llBackground);
            this.discountedPrice = view.findViewById(R.id.tvDiscountedPrice);
            this.discount = view.findViewById(R.id.tvDiscount);
        }
    }

}
