/*
 * Data-binding class for a layout made of a root LinearLayout and one MaterialSearchBar. The
 * public constructor looks up both views by id into an array, then hands the search bar to the
 * superclass. It tags the root with this binding, marks the binding dirty and requests a rebind.
 * No expressions are bound, so executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.galteza.vpn.R;

/**
 * Wraps a single MaterialSearchBar in slot 1, with the root LinearLayout in slot 0.
 */
public class SearchBinding extends SearchBarBinding {
  /**
   * Maps a view id to its slot in the array that mapBindings fills; slot 0 is not listed because
   * the root view takes it.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.searchBar, 1);
  }

  public final LinearLayout rootLayout;

  /**
   * Starts at -1 (every bit set); the constructor body then narrows it to a single bit.
   */
  public long dirtyFlags = -1;

  public SearchBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // Size 2 is the one mapped view plus root slot 0.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private SearchBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // bindings[1] must be a MaterialSearchBar, or the cast throws ClassCastException.
    super(_bindingComponent, root, 0,
      (MaterialSearchBar)bindings[1]);
    rootLayout = (LinearLayout)bindings[0];
    rootLayout.setTag(null);
    // Stores this binding on the root view under the data-binding tag key, so the binding can be
    // found again from the view.
    root.setTag(R.id.dataBinding,this);
    // The same lock guards every read and write of dirtyFlags, because a rebind may run on a
    // different thread from the one that marks the binding dirty.
    synchronized(this) {
      // Nonzero, so hasPendingBindings() returns true until executeBindings() sets the flags back to 0.
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which clears the flag set just above.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0x0L;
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
