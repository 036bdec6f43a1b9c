/*
 * Abstract data-binding base for an onboarding screen: it passes the binding component, root view
 * and local field count to ViewDataBinding, then keeps five views as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class BaseOnboardingBinding extends ViewDataBinding {
  public final Button btnFreeTrial;

  public final Button btnLogin;

  public final CircleIndicator indicator;

  public final TextView tvTerms;

  public final ViewPager viewPager;

  /**
   * Subclasses pass views already cast from their mapped layout array; nothing here checks for
   * null, so a missing view is stored as null.
   */
  public BaseOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFreeTrial, Button btnLogin, CircleIndicator indicator, ImageView ivTopImage,
      TextView tvTerms, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFreeTrial = btnFreeTrial;
    this.btnLogin = btnLogin;
    this.indicator = indicator;
    this.tvTerms = tvTerms;
    this.viewPager = viewPager;
  }
}
