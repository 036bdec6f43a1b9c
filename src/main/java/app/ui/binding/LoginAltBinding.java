/*
 * Wraps a layout whose LinearLayout root holds nine views found by id, among them two
 * AutoCompleteTextView inputs and a Button. The public constructor has mapBindings fill a ten-slot
 * array, and the private one casts the slots into LoginBaseBinding, keeps the root and tags the
 * root view with this binding. No variables are bound, so dirtyFlags only records whether the
 * rebind scheduled at construction has run yet.
 */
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

public class LoginAltBinding extends LoginBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.tvHeading, 3);
    viewsWithIds.put(R.id.ivCenterImage, 4);
    viewsWithIds.put(R.id.atvEmail, 5);
    viewsWithIds.put(R.id.atvPassword, 6);
    viewsWithIds.put(R.id.tvForgotPassword, 7);
    viewsWithIds.put(R.id.btnLogin, 8);
    viewsWithIds.put(R.id.tvRegister, 9);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public LoginAltBinding(DataBindingComponent bindingComponent, View root) {
    // Size 10 covers slot 0 for the root plus slots 1 to 9 from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, LoginAltBinding.viewsWithIds));
  }

  private LoginAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout, or construction throws
    // ClassCastException; slot 8, for example, must be a Button.
    super(bindingComponent, root, 0,
        (AutoCompleteTextView) bindings[5], (AutoCompleteTextView) bindings[6], (Button) bindings[8],
        (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[7],
        (TextView) bindings[3], (TextView) bindings[9]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // The flag is raised before requestRebind() is called, so hasPendingBindings() returns true until executeBindings() clears it.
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
