/*
 * Wraps a layout whose root is a ScrollView and which holds twelve views found by id: a Button, an
 * ImageView, two LinearLayouts and eight TextViews. The public constructor has mapBindings fill a
 * thirteen-slot array. The private one casts the slots into OfferBaseBinding, keeps the ScrollView
 * root, tags the root view with this binding and schedules a rebind. dirtyFlags is the only state
 * and is cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class OfferBinding extends OfferBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.tvDiscount, 3);
    viewsWithIds.put(R.id.tvDiscountDetail, 4);
    viewsWithIds.put(R.id.tvPurchaseText, 5);
    viewsWithIds.put(R.id.tvOffer, 6);
    viewsWithIds.put(R.id.llTimer, 7);
    viewsWithIds.put(R.id.tvHours, 8);
    viewsWithIds.put(R.id.tvMinutes, 9);
    viewsWithIds.put(R.id.tvSeconds, 10);
    viewsWithIds.put(R.id.btnBuyPurchasePlan, 11);
    viewsWithIds.put(R.id.tvOtherPlans, 12);
  }

  public long dirtyFlags = -1;

  public final ScrollView scrollView;

  public OfferBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, OfferBinding.viewsWithIds));
  }

  private OfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the ids' name order, not slot order: slot 11 (btnBuyPurchasePlan) comes
    // first and slot 10 (tvSeconds) comes last.
    super(bindingComponent, root, 0,
        (Button) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[7],
        (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9],
        (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[10]);
    // set root
    this.scrollView = (ScrollView) bindings[0];
    // The cast above throws ClassCastException unless slot 0, the root, is a ScrollView.
    this.scrollView.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // The flag is raised before requestRebind() is called, so hasPendingBindings() returns true from then until executeBindings() runs.
    synchronized(this) {
      dirtyFlags = 1;
    }

    requestRebind();
  }

  // No bound variables: just clears the pending flag
  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero means pending: the flag is 1 from construction until executeBindings writes 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
