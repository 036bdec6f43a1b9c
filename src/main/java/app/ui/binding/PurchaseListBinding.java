/*
 * Wraps a layout whose LinearLayout root holds nine views found by id, including a RecyclerView
 * and a Button, and passes all nine to PurchaseListBaseBinding. The public constructor has
 * mapBindings fill a ten-slot array. The private one casts each slot, keeps the root as
 * rootLayout, tags the root view with this binding and schedules a rebind. No variables are bound,
 * so dirtyFlags is the whole state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class PurchaseListBinding extends PurchaseListBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    // Slot numbers here and the indexes read below must agree. A new id needs a new slot, a
    // matching cast and an array size larger than 10.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.tvHeading, 3);
    viewsWithIds.put(R.id.tvDiscount, 4);
    viewsWithIds.put(R.id.rvPurchases, 5);
    viewsWithIds.put(R.id.btnContinue, 6);
    viewsWithIds.put(R.id.llFooter, 7);
    viewsWithIds.put(R.id.tvTrial, 8);
    viewsWithIds.put(R.id.tvTCPP, 9);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public PurchaseListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, PurchaseListBinding.viewsWithIds));
  }

  private PurchaseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 8 (tvTrial) is cast to LinearLayout, matching the base parameter type.
    super(bindingComponent, root, 0,
        (Button) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[1],
        (RecyclerView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[9],
        (LinearLayout) bindings[8]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // Set under the same lock that executeBindings() and hasPendingBindings() use.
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
