/*
 * Abstract data-binding base whose subclasses pass every view of the layout, while the constructor
 * chooses which of them callers can reach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base for the account menu. It keeps the action button, back image, item list and three text
 * views as final fields.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

  public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnInviteFriends, Button btnUpgradePlan, ImageView ivBack, ImageView ivInfo, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3,  LinearLayout llHeader, RelativeLayout rlComingSoon, RecyclerView rvMenu, TextView tvBluffPoints, TextView tvEmail, TextView tvPlanType, TextView tvPoints, TextView tvStandardPlan)    {
      super(_bindingComponent, _root, _localFieldCount);
      // Field names differ from the layout names: btnUpgradePlan becomes actionButton, rvMenu
      // becomes itemsList and tvStandardPlan becomes timeLeftText. ivBack, tvEmail and tvPlanType
      // map to backImage, emailText and planTypeText.
      this.actionButton = btnUpgradePlan;
      this.backImage = ivBack;
      this.itemsList = rvMenu;
      this.emailText = tvEmail;
      this.planTypeText = tvPlanType;
      this.timeLeftText = tvStandardPlan;

  }

    public final Button actionButton;

    public final ImageView backImage;

    public final RecyclerView itemsList;

    public final TextView emailText;

    public final TextView planTypeText;

    public final TextView timeLeftText;

}
