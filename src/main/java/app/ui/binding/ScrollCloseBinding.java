/*
 * Binds a small layout with a header and a close button. Five view ids are mapped to slots 1 to 5,
 * mapBindings fills six slots, and the constructor passes the views to ScrollCloseBindingBase. The
 * root ScrollView from slot 0 is kept here. A dirty flag, set at construction and cleared by
 * executeBindings, is all hasPendingBindings reports.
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

public class ScrollCloseBinding extends ScrollCloseBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final ScrollView rootScrollView;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.tvHeading, 3);
    viewIdMap.put(R.id.ivCenterImage, 4);
    viewIdMap.put(R.id.btnClose, 5);
  }

  public ScrollCloseBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 plus ids 1 through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private ScrollCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The close button at slot 5 comes first because the base constructor takes its Button before
    // its ImageViews.
    super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[2],
        (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3]);
    // The root must be a ScrollView; a layout with any other root type throws on this cast.
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
