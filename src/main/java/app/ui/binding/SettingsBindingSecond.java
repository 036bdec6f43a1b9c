/*
 * Binds an inflated settings layout to SettingsBindingBase. The static map gives seventeen view
 * ids their slots, and mapBindings gathers them into an eighteen-slot array with the root in slot
 * 0. The constructor passes them in the base constructor's order: buttons, image views, linear
 * layouts, the RecyclerView, the two CheckBoxes, then the texts. It raises a dirty flag and
 * requests a rebind, and executeBindings clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class SettingsBindingSecond extends SettingsBindingBase {
  /**
   * Filled once in the static block and shared by every instance.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final RelativeLayout rootLayout;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.tvHeading, 3);
    viewIdMap.put(R.id.ll1, 4);
    viewIdMap.put(R.id.tvTitle, 5);
    viewIdMap.put(R.id.tvProtocolName, 6);
    viewIdMap.put(R.id.rvProtocols, 7);
    viewIdMap.put(R.id.ivProtocols, 8);
    viewIdMap.put(R.id.ll2, 9);
    viewIdMap.put(R.id.ivImage1, 10);
    viewIdMap.put(R.id.ll3, 11);
    viewIdMap.put(R.id.switchNotifications, 12);
    viewIdMap.put(R.id.ll4, 13);
    viewIdMap.put(R.id.switchDarkMode, 14);
    viewIdMap.put(R.id.llChooseExpertMode, 15);
    viewIdMap.put(R.id.btnLightMode, 16);
    viewIdMap.put(R.id.btnDarkMode, 17);
  }

  public SettingsBindingSecond(DataBindingComponent bindingComponent, View root) {
    // Eighteen slots: ids 1 to 17 plus the root at 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
  }

  private SettingsBindingSecond(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 is the protocol RecyclerView and slot 8 the protocol icon, matching the rvProtocols
    // and ivProtocols entries in the static map.
    super(bindingComponent, root, 0, (Button) bindings[17], (Button) bindings[16],
        (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[8],
        (LinearLayout) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[11],
        (LinearLayout) bindings[13], (LinearLayout) bindings[15], (LinearLayout) bindings[1],
        (RecyclerView) bindings[7], (CheckBox) bindings[14], (CheckBox) bindings[12],
        (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
    // The root must be a RelativeLayout, or this cast throws during construction.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the binding be retrieved from the root view through the R.id.dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound to the views, so executing only sets the flag to 0 and
        // hasPendingBindings then returns false.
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
