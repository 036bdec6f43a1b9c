/*
 * Binds an error layout, with a header, back image, top and center images, heading, help text and
 * retry button, under a ScrollView root. mapBindings() scans the root once into an 8-slot array
 * indexed by viewIdMap. The private constructor passes seven cast views to ErrorScreenBaseBinding
 * and keeps slot 0 as the ScrollView. dirtyFlags starts pending and is cleared by
 * executeBindings() under this object's lock.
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

import androidx.databinding.DataBindingComponent;

import com.galteza.vpn.R;

public class ErrorScreenBinding extends ErrorScreenBaseBinding {
  /**
   * Values 1 to 7 are slots in the mapped array; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.ivTopImage, 3);
    viewIdMap.put(R.id.ivCenterImage, 4);
    viewIdMap.put(R.id.tvHeading, 5);
    viewIdMap.put(R.id.tvHelp, 6);
    viewIdMap.put(R.id.btnRetry, 7);
  }

  public final ScrollView rootLayout;

  /**
   * Replaced by 1 in the constructor; every access is synchronized on this.
   */
  public long dirtyFlags = -1;

  public ErrorScreenBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // Eight slots: seven listed IDs and the root.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private ErrorScreenBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super constructor's order, so slot 4 (center image) comes before slot 3
    // (top image).
    super(_bindingComponent, root, 0,
      (Button)bindings[7],
      (ImageView)bindings[2],
      (ImageView)bindings[4],
      (ImageView)bindings[3],
      (LinearLayout)bindings[1],
      (TextView)bindings[5],
      (TextView)bindings[6]);
    // The root must be a ScrollView or this cast throws ClassCastException.
    rootLayout = (ScrollView)bindings[0];
    rootLayout.setTag(null);
    // Stores this binding on the root under the dataBinding key for later lookup.
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Nonzero, so hasPendingBindings() returns true until executeBindings() resets it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No variables are bound, so the pass consists of clearing the flag.
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as executeBindings(), so the flag read here is current.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
