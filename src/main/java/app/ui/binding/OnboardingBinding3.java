package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binds an onboarding layout; with no variables, a bind only clears the pending flag.
 */
public class OnboardingBinding3 extends BaseOnboardingBinding {
  public final LinearLayout rootLayout;

  /**
   * Slot 0 is the root layout, so the mapped views take slots 1 to 6.
   */
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static {
    viewIndexes.put(R.id.ivTopImage, 1);
    viewIndexes.put(R.id.indicator, 2);
    viewIndexes.put(R.id.viewPager, 3);
    viewIndexes.put(R.id.btnFreeTrial, 4);
    viewIndexes.put(R.id.btnLogin, 5);
    viewIndexes.put(R.id.tvTerms, 6);
  }

  // nothing to bind, only clears the pending flag
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }

  }

  // true while a bind is still pending
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  /**
   * Runs after the super call; the constructor then replaces it with 0x1L.
   */
  public long dirtyFlags = -1L;
  public OnboardingBinding3(DataBindingComponent bindingComponent, View root) {
    // The count 7 must stay above the highest slot, 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
  }

  // bindings holds the views found in the layout, indexed as in viewIndexes
  private OnboardingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order.
    super(bindingComponent, root,
        0
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (CircleIndicator) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (ViewPager) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the binding be fetched from the root view by this key.
    root.setTag(R.id.dataBinding, this);

    // mark as dirty, then hand over to the base class
    synchronized(this) {
      // Set before requestRebind() so hasPendingBindings() reports a pending bind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
