/*
 * Wraps an inflated layout with a LinearLayout root and three views found by id, which are passed
 * on to the base class. Construction maps the views once, casts them, tags the root view with this
 * binding, raises dirtyFlags and schedules a rebind; executeBindings ends that rebind by zeroing
 * the flag.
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

public class HeaderBinding extends InviteFriendsBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.tvHeading, 3);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public HeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, HeaderBinding.viewsWithIds));
  }

  private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are not in slot order: slot 2 (ivBack) goes first, slot 1 second and slot 3 last.
    // Each cast throws ClassCastException if the layout's view has another type.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]);
    // set root
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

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
