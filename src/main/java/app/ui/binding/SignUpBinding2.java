/*
 * Wraps a layout whose root is a ScrollView and which holds eighteen views found by id: three
 * AutoCompleteTextView inputs, two CheckBoxes, a Button, two ImageViews, four LinearLayouts and
 * six TextViews. The public constructor has mapBindings fill a nineteen-slot array, and the
 * private one casts the slots and passes them, with two nulls, to SignUpBaseBinding. It then keeps
 * the ScrollView root, tags the root view with this binding and schedules a rebind, which
 * executeBindings answers by clearing dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class SignUpBinding2 extends SignUpBaseBinding {
  public static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, so the eighteen ids take slots 1 to 18 and the array below has 19 slots.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.llHeader, 1);
    viewsWithIds.put(R.id.ivBack, 2);
    viewsWithIds.put(R.id.tvHeading, 3);
    viewsWithIds.put(R.id.ivCenterImage, 4);
    viewsWithIds.put(R.id.atvEmail, 5);
    viewsWithIds.put(R.id.atvPassword, 6);
    viewsWithIds.put(R.id.atvRepeatPassword, 7);
    viewsWithIds.put(R.id.llTerms, 8);
    viewsWithIds.put(R.id.cbTerms, 9);
    viewsWithIds.put(R.id.tvAgeCertification, 10);
    viewsWithIds.put(R.id.tvEndUserAgreement, 11);
    viewsWithIds.put(R.id.layout1, 12);
    viewsWithIds.put(R.id.tvPrivacyPolicy, 13);
    viewsWithIds.put(R.id.tvDataUsage, 14);
    viewsWithIds.put(R.id.llMarketingEmail, 15);
    viewsWithIds.put(R.id.cbMarketingEmails, 16);
    viewsWithIds.put(R.id.btnSignUp, 17);
    viewsWithIds.put(R.id.tvSignIn, 18);
  }

  /**
   * Starts at -1 and is reset to 1 in the constructor. hasPendingBindings() treats any nonzero value as pending.
   */
  public long dirtyFlags = -1;

  public final ScrollView scrollView;

  public SignUpBinding2(DataBindingComponent bindingComponent, View root) {
    // An id missing from the inflated views leaves its slot null, and the casts pass that null
    // through.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, SignUpBinding2.viewsWithIds));
  }

  private SignUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two nulls sit at positions that no slot of this layout fills. The view arguments run in
    // name order, so slot 16 (cbMarketingEmails) precedes slot 9 (cbTerms).
    super(bindingComponent, root, 0,
        (AutoCompleteTextView) bindings[5], (AutoCompleteTextView) bindings[6], (AutoCompleteTextView) bindings[7],
        (Button) bindings[17], (CheckBox) bindings[16], (CheckBox) bindings[9], (ImageView) bindings[2],
        (ImageView) bindings[4], (LinearLayout) bindings[12], null, (LinearLayout) bindings[1], null,
        (LinearLayout) bindings[15], (LinearLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[14],
        (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[18]);
    // set root
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);

    // set root tag
    root.setTag(R.id.dataBinding, this);

    // Written under the same lock that executeBindings() and hasPendingBindings() take.
    synchronized(this) {
      dirtyFlags = 1;
    }

    // Schedules a later executePendingBindings pass that reaches executeBindings.
    requestRebind();
  }

  // No bound variables: just clears the pending flag
  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Returns true while the flag is nonzero, including the initial -1, until executeBindings() zeroes it.
   */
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
