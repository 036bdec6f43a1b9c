/*
 * Builds the same kind of email-entry binding from an inflated layout. The static id map tells
 * mapBindings which views go into which of nine slots. The constructor hands eight of them to
 * FormBaseBinding and keeps slot 0 as the root LinearLayout. It then raises a single dirty flag
 * and asks for a rebind. executeBindings only lowers that flag, and hasPendingBindings reports it.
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

public class EmailSendBindingSecond extends FormBaseBinding {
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

  public EmailSendBindingSecond(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 plus the ids mapped to 1 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private EmailSendBindingSecond(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the order of the FormBaseBinding constructor, not slot order. The
    // AutoCompleteTextView at slot 6 goes first and the Button at slot 8 second.
    super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[6], (Button) bindings[8],
        (ImageView) bindings[2], (ImageView) bindings[4], (TextInputLayout) bindings[5],
        (LinearLayout) bindings[1], (RelativeLayout) bindings[7], (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so code holding only the view can
    // look the binding up again.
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
