/*
 * Data-binding base for the timed-offer layout that keeps eleven views under descriptive names for
 * subclasses and screens to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The base for the timed-offer layout. Arguments come in the alphabetical order of the view ids;
 * the header row is the only view that is not kept.
 */
public abstract class OfferBaseBinding extends ViewDataBinding {
  public final Button continueButton;
  public final ImageView closeButton;
  public final LinearLayout countdownLayout;
  public final TextView discountBadgeText;
  public final TextView discountDetailText;
  public final TextView hoursText;
  public final TextView minutesText;
  public final TextView countdownTitle;
  public final TextView selectPlanText;
  public final TextView offerDescriptionText;
  public final TextView secondsText;

  /**
   * Eight of the arguments are TextViews, so swapping two of them still compiles and binds the
   * wrong view; callers must keep the listed order.
   */
  public OfferBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyPurchasePlan, ImageView ivBack, LinearLayout llHeader, LinearLayout llTimer,
      TextView tvDiscount, TextView tvDiscountDetail, TextView tvHours, TextView tvMinutes,
      TextView tvOffer, TextView tvOtherPlans, TextView tvPurchaseText, TextView tvSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each id maps to a renamed field; for example btnBuyPurchasePlan becomes continueButton and
    // ivBack becomes closeButton.
    this.continueButton = btnBuyPurchasePlan;
    this.closeButton = ivBack;
    this.countdownLayout = llTimer;
    this.discountBadgeText = tvDiscount;
    this.discountDetailText = tvDiscountDetail;
    this.hoursText = tvHours;
    this.minutesText = tvMinutes;
    // tvOffer becomes countdownTitle, tvOtherPlans becomes selectPlanText and tvPurchaseText
    // becomes offerDescriptionText; these names differ most from their ids.
    this.countdownTitle = tvOffer;
    this.selectPlanText = tvOtherPlans;
    this.offerDescriptionText = tvPurchaseText;
    this.secondsText = tvSeconds;
  }
}
