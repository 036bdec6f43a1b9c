/*
 * Wraps a layout with a ScrollView root and eight views found by id, using the same ids and slots
 * as RetryAltBinding. The public constructor runs mapBindings once into a nine-slot array and
 * forwards it. The private one casts every slot into RetryBaseBinding, keeps slot 0 as scrollView
 * and tags the root view with this binding before scheduling a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class RetryBinding extends RetryBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.ivTopImage, 3);
    viewsWithIds.put(R.id.ivCenterImage, 4);
    viewsWithIds.put(R.id.tvHeading, 5);
    viewsWithIds.put(R.id.tvTitle, 6);
    viewsWithIds.put(R.id.tvCancel, 7);
    viewsWithIds.put(R.id.btnRetry, 8);
  }

  public long dirtyFlags = -1;

  public final ScrollView scrollView;

  public RetryBinding(DataBindingComponent bindingComponent, View root) {
    // Building the array inside this(...) lets it exist before super(), which Java requires to be
    // the first call of the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, RetryBinding.viewsWithIds));
  }

  private RetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast throws ClassCastException if a view's type in the layout differs; slot 8, for
    // example, must be a Button.
    super(bindingComponent, root, 0,
        (Button) bindings[8], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3],
        (LinearLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
    // set root
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);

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
