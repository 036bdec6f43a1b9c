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

/**
 * Binds a purchase list layout; it has no variables, so a bind only clears the pending flag.
 */
public class PurchaseBinding extends PurchaseListBaseBinding {
  public final LinearLayout rootLayout;

  /**
   * Slot 0 is the root layout, so the mapped views take slots 1 to 9.
   */
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.llHeader, 1);
    viewIndexes.put(R.id.ivBack, 2);
    viewIndexes.put(R.id.tvHeading, 3);
    viewIndexes.put(R.id.tvDiscount, 4);
    viewIndexes.put(R.id.rvPurchases, 5);
    viewIndexes.put(R.id.btnContinue, 6);
    viewIndexes.put(R.id.llFooter, 7);
    viewIndexes.put(R.id.tvTrial, 8);
    viewIndexes.put(R.id.tvTCPP, 9);
  }

  // nothing to bind, only clears the pending flag
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }

  }

  // true while a bind is still pending
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  /**
   * Runs after the super call; the constructor then overwrites it with 0x1L.
   */
  public long dirtyFlags = -1L;
  public PurchaseBinding(DataBindingComponent bindingComponent, View root) {
    // The count 10 must stay above the highest slot, 9, or a lookup runs past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
  }

  // bindings holds the views found in the layout, indexed as in viewIndexes
  private PurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match the base constructor's parameters; a wrong slot of the same type still
    // compiles.
    super(bindingComponent, root,
        0
        , (Button) bindings[6]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[8]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the binding be looked up from the root view by this key.
    root.setTag(R.id.dataBinding, this);

    // mark as dirty, then hand over to the base class
    synchronized(this) {
      // Set before requestRebind() runs, so hasPendingBindings() reports a pending bind during that call.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
