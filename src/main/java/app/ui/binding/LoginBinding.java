/*
 * Wraps a layout whose LinearLayout root holds nine views found by id, and passes all nine to
 * LoginBaseBinding. The public constructor runs mapBindings once and forwards the array to the
 * private one. That constructor casts each slot, keeps slot 0 as rootLayout and tags the root view
 * with this binding before scheduling a rebind. dirtyFlags is the only state and is read and
 * written under the object's lock.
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

public class LoginBinding extends LoginBaseBinding {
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

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // The array is built inside the this(...) call because Java requires the super() call in the
    // private constructor to come first, and super() already needs the views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, LoginBinding.viewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AutoCompleteTextView) bindings[5], (AutoCompleteTextView) bindings[6], (Button) bindings[8],
        (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[7],
        (TextView) bindings[3], (TextView) bindings[9]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // The flag is raised before requestRebind() is called, so hasPendingBindings() reports true until executeBindings() runs.
    synchronized(this) {
      dirtyFlags = 1;
    }

    // Schedules a later executePendingBindings pass, which calls executeBindings below.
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
