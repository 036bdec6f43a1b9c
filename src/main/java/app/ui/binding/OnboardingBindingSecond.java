/*
 * Binds an inflated onboarding layout to OnboardingBindingBase. The static map gives ten view ids
 * their slots, mapBindings fills an eleven-slot array, and the private constructor casts each slot
 * and passes it in the base constructor's parameter order. Slot 0 becomes the root LinearLayout. A
 * single dirty flag, raised at construction and lowered by executeBindings, is all
 * hasPendingBindings checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class OnboardingBindingSecond extends OnboardingBindingBase {
  /**
   * Each value must be unique and below the count passed to mapBindings. For example, slot 10
   * needs an array of at least 11.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final LinearLayout rootLayout;

  // Total dirty flag value for all data fields in this view.
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.ivBack, 2);
    viewIdMap.put(R.id.ivTopImage, 3);
    viewIdMap.put(R.id.viewPager, 4);
    viewIdMap.put(R.id.llBottom, 5);
    viewIdMap.put(R.id.llDetails, 6);
    viewIdMap.put(R.id.tvHeading, 7);
    viewIdMap.put(R.id.tvDescription, 8);
    viewIdMap.put(R.id.tvSkip, 9);
    viewIdMap.put(R.id.btnAllow, 10);
  }

  public OnboardingBindingSecond(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  private OnboardingBindingSecond(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 holds the ViewPager and is passed last, matching the base constructor's final
    // parameter.
    super(bindingComponent, root, 0, (Button) bindings[10], (ImageView) bindings[2],
        (ImageView) bindings[3], (RelativeLayout) bindings[5], (LinearLayout) bindings[6],
        (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7],
        (TextView) bindings[9], (ViewPager) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding under R.id.dataBinding on the root view, so the binding can be recovered
    // from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no variables to apply, executing the bindings just resets the flag. A later
        // hasPendingBindings call then returns false.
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
