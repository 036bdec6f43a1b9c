package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the login layout; it holds no variables, so a bind has nothing to set and only tracks
 * whether one is pending.
 */
public class LoginBinding2 extends LoginBaseBinding {
  public final LinearLayout rootLayout;

  /**
   * Slot of each view in the bindings array; slot 0 is the root layout, so entries start at 1.
   */
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.llHeader, 1);
    viewIndexes.put(R.id.ivBack, 2);
    viewIndexes.put(R.id.tvHeading, 3);
    viewIndexes.put(R.id.ivCenterImage, 4);
    viewIndexes.put(R.id.atvEmail, 5);
    viewIndexes.put(R.id.atvPassword, 6);
    viewIndexes.put(R.id.tvForgotPassword, 7);
    viewIndexes.put(R.id.btnLogin, 8);
    viewIndexes.put(R.id.tvRegister, 9);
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
   * This initializer runs only after the super call returns; the constructor then replaces it with
   * 0x1L.
   */
  public long dirtyFlags = -1L;
  public LoginBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 10 must exceed the highest slot in viewIndexes, which is 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
  }

  // bindings holds the views found in the layout, indexed as in viewIndexes
  private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order; a swapped slot of matching
    // type still compiles.
    super(bindingComponent, root,
        0
        , (AutoCompleteTextView) bindings[5]
        , (AutoCompleteTextView) bindings[6]
        , (Button) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets this binding be fetched back from the root view by that key.
    root.setTag(R.id.dataBinding, this);

    // mark as dirty, then hand over to the base class
    synchronized(this) {
      // Set before requestRebind() so that hasPendingBindings() already reports a pending bind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
