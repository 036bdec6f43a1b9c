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

public class PurchaseAltBinding extends PurchaseBaseBinding {
  /**
   * Seven ids fill slots 1 to 7. No id here feeds the base's secondLayout.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.ivTopImage, 3);
    viewsWithIds.put(R.id.ivCenterImage, 4);
    viewsWithIds.put(R.id.tvHeading, 5);
    viewsWithIds.put(R.id.tvDiscountedPrice, 6);
    viewsWithIds.put(R.id.btnBuy, 7);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public PurchaseAltBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is the highest slot (7) plus one for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, PurchaseAltBinding.viewsWithIds));
  }

  private PurchaseAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The null fills llMain, since this layout maps no id to it. ivCenterImage (4) precedes
    // ivTopImage (3) in the base's name order.
    super(bindingComponent, root, 0,
        (Button) bindings[7], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3],
        (LinearLayout) bindings[1], null, (TextView) bindings[6], (TextView) bindings[5]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // The flag is raised before requestRebind() is called, so hasPendingBindings() reports true until executeBindings() runs.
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
