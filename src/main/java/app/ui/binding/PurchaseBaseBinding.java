/*
 * Stores four views a subclass passes in as public fields, after giving ViewDataBinding the
 * component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * headingText comes from the last parameter. llMain may be null, because PurchaseAltBinding
 * passes null for it.
 */
public abstract class PurchaseBaseBinding extends ViewDataBinding {
  public final Button buyButton;

  public final ImageView backImage;

  public final TextView discountedPriceText;

  public final TextView headingText;

  /**
   * Parameters follow the ids' name order, so PurchaseAltBinding passes slot 7 (btnBuy) first and
   * slot 5 (tvHeading) last.
   */
  public PurchaseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy, ImageView ivBack, ImageView ivCenterImage, ImageView ivTopImage,
      LinearLayout llHeader, LinearLayout llMain, TextView tvDiscountedPrice,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = btnBuy;
    this.backImage = ivBack;
    this.discountedPriceText = tvDiscountedPrice;
    this.headingText = tvHeading;
  }
}
