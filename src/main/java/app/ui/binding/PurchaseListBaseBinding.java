/*
 * Stores six views a subclass passes in, among them a RecyclerView, as public fields after giving
 * ViewDataBinding the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PurchaseListBaseBinding extends ViewDataBinding {
  public final Button continueButton;

  public final ImageView backImage;

  public final RecyclerView purchasesList;

  public final TextView discountText;

  public final TextView tcppText;

  public final LinearLayout trialLayout;

  /**
   * Parameters follow the ids' name order. tvTrial is typed LinearLayout and ends up in
   * trialLayout, so the view with that id must be a LinearLayout, not a TextView.
   */
  public PurchaseListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ImageView ivBack, LinearLayout llFooter, LinearLayout llHeader,
      RecyclerView rvPurchases, TextView tvDiscount, TextView tvHeading, TextView tvTCPP,
      LinearLayout tvTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = btnContinue;
    this.backImage = ivBack;
    this.purchasesList = rvPurchases;
    this.discountText = tvDiscount;
    this.tcppText = tvTCPP;
    this.trialLayout = tvTrial;
  }
}
