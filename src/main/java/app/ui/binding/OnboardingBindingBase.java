/*
 * Holds, as public final fields, seven of the views handed over by an onboarding layout binding:
 * the allow button, back icon, bottom layout, description, heading and skip texts, and the
 * ViewPager. Subclasses map the views from the layout and call the constructor. The fields are
 * assigned once there and never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBindingBase extends ViewDataBinding {
  public final Button allowButton;

  public final ImageView backIcon;

  public final RelativeLayout bottomLayout;

  public final TextView descriptionText;

  public final TextView headingText;

  public final TextView skipText;

  public final ViewPager viewPager;

  public OnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAllow, ImageView backIcon, ImageView ivTopImage, RelativeLayout llBottom,
      LinearLayout llDetails, LinearLayout llHeader, TextView tvDescription, TextView tvHeading,
      TextView tvSkip, ViewPager viewPager) {
    // OnboardingBinding2 and OnboardingBindingSecond pass a local field count of 0, so
    // ViewDataBinding tracks no observable fields for them.
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = btnAllow;
    this.backIcon = backIcon;
    this.bottomLayout = llBottom;
    this.descriptionText = tvDescription;
    this.headingText = tvHeading;
    this.skipText = tvSkip;
    this.viewPager = viewPager;
  }
}
