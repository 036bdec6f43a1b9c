/*
 * Binds an inflated purchase-plan layout. Nine view ids are mapped to slots 1 to 9, mapBindings
 * fills a ten-slot array, and the constructor passes the views to PurchaseBindingBase in its
 * parameter order. The root, a RelativeLayout in slot 0, is kept here. A dirty flag set at
 * construction and cleared by executeBindings answers hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class PurchasePlanBinding extends PurchaseBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final RelativeLayout rootLayout;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.tvHeading, 3);
    viewIdMap.put(R.id.llMain, 4);
    viewIdMap.put(R.id.ivCenterImage, 5);
    viewIdMap.put(R.id.rvPurchasePlan, 6);
    viewIdMap.put(R.id.tvPurchaseText, 7);
    viewIdMap.put(R.id.llPurchase, 8);
    viewIdMap.put(R.id.btnBuyPurchasePlan, 9);
  }

  public PurchasePlanBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the highest slot, 9 for R.id.btnBuyPurchasePlan, plus the root slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private PurchasePlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The Button at slot 9 goes first and the RecyclerView at slot 6 later, following the base
    // constructor's parameter order rather than slot order.
    super(bindingComponent, root, 0, (Button) bindings[9], (ImageView) bindings[2],
        (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[4],
        (LinearLayout) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3],
        (TextView) bindings[7]);
    // Unlike the email and onboarding bindings, the root here must be a RelativeLayout, or the
    // cast throws.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Raised so that hasPendingBindings is true until the requested rebind runs
        // executeBindings.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
