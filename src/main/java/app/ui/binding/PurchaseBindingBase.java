/*
 * Holds, as public final fields, four views of a purchase-plan layout: the buy button, back icon,
 * plan RecyclerView and purchase text. A subclass collects the views and calls the constructor,
 * which assigns the fields once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PurchaseBindingBase extends ViewDataBinding {
  public final Button buyButton;

  public final ImageView backIcon;

  public final RecyclerView planList;

  public final TextView purchaseText;

  public PurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyPurchasePlan, ImageView backIcon, ImageView ivCenterImage, LinearLayout llHeader,
      LinearLayout llMain, LinearLayout llPurchase, RecyclerView rvPurchasePlan, TextView tvHeading,
      TextView tvPurchaseText) {
    // PurchasePlanBinding passes a local field count of 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = btnBuyPurchasePlan;
    this.backIcon = backIcon;
    this.planList = rvPurchasePlan;
    this.purchaseText = tvPurchaseText;
  }
}
