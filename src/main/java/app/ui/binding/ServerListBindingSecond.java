/*
 * Binds an inflated server-list layout to ServerListBindingBase. The static map places six view
 * ids at slots 1 to 6, and mapBindings fills the array with the root in slot 0. The constructor
 * passes the two icons, header, two lists and heading in the base constructor's order. A single
 * dirty flag, set at construction and cleared by executeBindings, drives hasPendingBindings.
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

public class ServerListBindingSecond extends ServerListBindingBase {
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

  public ServerListBindingSecond(DataBindingComponent bindingComponent, View root) {
    // 7 is the highest slot, 6 for R.id.rvServerList, plus the root slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ServerListBindingSecond(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is the location-filter list and slot 6 the server list. Swapping them would silently
    // attach each adapter to the wrong RecyclerView.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3],
        (LinearLayout) bindings[1], (RecyclerView) bindings[5], (RecyclerView) bindings[6],
        (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding under R.id.dataBinding, so it can be found again from the root view.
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
        // True from construction until executeBindings sets the flag to 0.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
