/*
 * Binds an inflated onboarding layout. Ten view ids are mapped to slots 1 to 10, mapBindings
 * gathers them with the root in slot 0, and the private constructor passes them to
 * OnboardingBindingBase cast to their widget types. The root LinearLayout is kept here. A dirty
 * flag is set and a rebind requested at construction, and executeBindings clears the flag because
 * no data is bound.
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

public class OnboardingBinding2 extends OnboardingBindingBase {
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

  public OnboardingBinding2(DataBindingComponent bindingComponent, View root) {
    // 11 covers slots 0 to 10: ten mapped ids plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[10] is the allow button because the static block gives R.id.btnAllow slot 10, and
    // it goes first as the base constructor's Button parameter. A view of another type under that
    // id would throw ClassCastException here.
    super(bindingComponent, root, 0, (Button) bindings[10], (ImageView) bindings[2],
        (ImageView) bindings[3], (RelativeLayout) bindings[5], (LinearLayout) bindings[6],
        (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7],
        (TextView) bindings[9], (ViewPager) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Stays 1 until executeBindings runs, so hasPendingBindings returns true in between.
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
