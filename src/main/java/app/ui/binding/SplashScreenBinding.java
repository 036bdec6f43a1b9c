/*
 * Wraps a layout whose LinearLayout root holds one ImageView found by id, the same shape
 * SplashLogoBinding handles. The view array is built once in the public constructor. The private
 * one passes slot 1 to SplashLogoBaseBinding, keeps slot 0 as rootLayout, tags the root view with
 * this binding and asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class SplashScreenBinding extends SplashLogoBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivSplashLogo, 1);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public SplashScreenBinding(DataBindingComponent bindingComponent, View root) {
    // Building the array in this(...) lets it exist before the private constructor's super() call,
    // which Java requires to come first.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, SplashScreenBinding.viewsWithIds));
  }

  private SplashScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // Set under the lock that executeBindings() and hasPendingBindings() share.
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
