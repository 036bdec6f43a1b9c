/*
 * Wraps an inflated layout with a LinearLayout root and four more views found by id, and hands
 * those four to the base class. The public constructor builds the view array, and the private one
 * casts it, tags the root view with this binding and schedules a rebind. dirtyFlags, guarded by
 * the object's lock, is the only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class ContentBinding extends HeaderBaseBinding {
  /**
   * Gives each view id its slot in the array that mapBindings returns. Slot 0 holds the root, so
   * ids start at 1 and the array size below is 5.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.tvHeading, 2);
    viewsWithIds.put(R.id.ivBack, 3);
    viewsWithIds.put(R.id.tvContent, 4);
  }

  public long dirtyFlags = -1;

  public final LinearLayout contentLayout;

  public ContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ContentBinding.viewsWithIds));
  }

  private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
    // set root
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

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
