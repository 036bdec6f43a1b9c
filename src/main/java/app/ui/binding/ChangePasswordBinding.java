/*
 * Binds a layout with three password fields, a save button, a back image and a heading to typed
 * views for PasswordFormBaseBinding. mapBindings() collects the views in one pass into an array of
 * eight slots using viewIdMap. The private constructor casts them, keeps the root LinearLayout
 * from slot 0 and tags the root with this binding. It then sets dirtyFlags and calls
 * requestRebind(); executeBindings() clears the flag.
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

import androidx.databinding.DataBindingComponent;

import com.galteza.vpn.R;

public class ChangePasswordBinding extends PasswordFormBaseBinding {
  /**
   * Index per view ID in the mapped array; slot 0 is left for the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.tvHeading, 3);
    viewIdMap.put(R.id.atvCurrentPassword, 4);
    viewIdMap.put(R.id.atvNewPassword, 5);
    viewIdMap.put(R.id.atvRepeatPassword, 6);
    viewIdMap.put(R.id.btnSave, 7);
  }

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public ChangePasswordBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // Slot count 8 is the seven listed IDs plus the root.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private ChangePasswordBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // A cast that does not match the layout's view type throws ClassCastException before any field
    // is set.
    super(_bindingComponent, root, 0,
      (AutoCompleteTextView)bindings[4],
      (AutoCompleteTextView)bindings[5],
      (AutoCompleteTextView)bindings[6],
      (Button)bindings[7],
      (ImageView)bindings[2],
      (LinearLayout)bindings[1],
      (TextView)bindings[3]);
    rootLayout = (LinearLayout)bindings[0];
    // Removes the tag used to locate this view during mapping.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Replaces the initial -1 with a nonzero value, so hasPendingBindings() reports work until
      // executeBindings() runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing to zero is all the pass does, since no variables are bound.
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that executeBindings() writes under, so a reset made on another thread is seen
    // here.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
