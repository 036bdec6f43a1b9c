package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the alternate buy layout; with no variables, binding work is limited to the pending flag.
 */
public class BuyAltBinding extends PurchaseBaseBinding {
  public final LinearLayout rootLayout;

  /**
   * Slot 0 is the root layout; the mapped views use slots 1 to 7.
   */
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.llHeader, 1);
    viewIndexes.put(R.id.ivBack, 2);
    viewIndexes.put(R.id.ivTopImage, 3);
    viewIndexes.put(R.id.ivCenterImage, 4);
    viewIndexes.put(R.id.llMain, 5);
    viewIndexes.put(R.id.tvHeading, 6);
    viewIndexes.put(R.id.btnBuy, 7);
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

  public long dirtyFlags = -1L;
  public BuyAltBinding(DataBindingComponent bindingComponent, View root) {
    // The count 8 must stay above the highest slot, 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
  }

  // bindings holds the views found in the layout, indexed as in viewIndexes
  private BuyAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the base constructor; a wrong slot of matching type still compiles.
    super(bindingComponent, root,
        0
        , (Button) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , null
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    // mark as dirty, then hand over to the base class
    synchronized(this) {
      // Set before requestRebind() so hasPendingBindings() sees a pending bind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
