/*
 * Binds an inflated server-list layout. Six view ids are mapped to slots 1 to 6, mapBindings fills
 * seven slots, and the constructor hands the views to ServerListBindingBase in its parameter order
 * while keeping the root LinearLayout. A dirty flag raised at construction and cleared by
 * executeBindings is what hasPendingBindings checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class ServerListBinding extends ServerListBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final LinearLayout rootLayout;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.tvHeading, 2);
    viewIdMap.put(R.id.ivSearch, 3);
    viewIdMap.put(R.id.ivBack, 4);
    viewIdMap.put(R.id.rvLocationFilter, 5);
    viewIdMap.put(R.id.rvServerList, 6);
  }

  public ServerListBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ServerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The back icon sits at slot 4 and the search icon at slot 3. They are passed in that order
    // because the base constructor takes backIcon before searchIcon.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3],
        (LinearLayout) bindings[1], (RecyclerView) bindings[5], (RecyclerView) bindings[6],
        (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag, since no variables are bound to these views.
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
