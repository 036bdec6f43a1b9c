/*
 * Turns an inflated email-entry layout into a binding object. A static map assigns eight view ids
 * to slots 1 to 8, mapBindings fills the slots from the view tree, and the root LinearLayout takes
 * slot 0. The views go to FormBaseBinding in its parameter order. A one-value dirty flag, set at
 * construction and cleared by executeBindings, drives hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class EmailSendBindingThird extends FormBaseBinding {
  /**
   * Static and shared by every instance. The static block fills it once, before any constructor
   * reads it.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final LinearLayout rootLayout;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.tvHeading, 3);
    viewIdMap.put(R.id.ivCenterImage, 4);
    viewIdMap.put(R.id.llEmail, 5);
    viewIdMap.put(R.id.atvEmail, 6);
    viewIdMap.put(R.id.llRL, 7);
    viewIdMap.put(R.id.btnSend, 8);
  }

  public EmailSendBindingThird(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private EmailSendBindingThird(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[6], (Button) bindings[8],
        (ImageView) bindings[2], (ImageView) bindings[4], (TextInputLayout) bindings[5],
        (LinearLayout) bindings[1], (RelativeLayout) bindings[7], (TextView) bindings[3]);
    // A root that is absent or not a LinearLayout makes this cast or the setTag call below throw,
    // so the layout must keep a LinearLayout root.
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
        // Nothing is bound to the views, so running the bindings only resets the flag to 0, after
        // which hasPendingBindings returns false.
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
