package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import core.binding.BindingComponent;

public class SplashScreenBinding extends SplashLogoBaseBinding {
  /**
   * The logo is the only id entry, at slot 1. The root takes slot 0.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivSplashLogo, 1);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public SplashScreenBinding(BindingComponent bindingComponent, View root) {
    // 2 slots: the root and the logo.
    this(bindingComponent, root, ViewDataBinding.f(bindingComponent, root, 2, SplashScreenBinding.viewsWithIds));
  }

  private SplashScreenBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // Set under the lock that a() and c() share.
    synchronized(this) {
      dirtyFlags = 1;
    }

    h();
  }

  // No bound variables: just clears the pending flag
  @Override
  public void a() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean c() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
