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
 * Binding base for the main screen. It keeps the action button, logo, item list and three text
 * views as final fields.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

  public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button actionButton, ImageView logoImage, ImageView logoImage2, LinearLayout actionbar, LinearLayout searchLayout, LinearLayout body,  LinearLayout bottomLayout, RelativeLayout progressLayout, RecyclerView itemsList, TextView textView, TextView titleText, TextView subtitleText, TextView textView2, TextView footerText)    {
      super(_bindingComponent, _root, _localFieldCount);
      // These fields are final and set only here, so subclasses cannot swap views after
      // construction.
      this.actionButton = actionButton;
      this.logoImage = logoImage;
      this.itemsList = itemsList;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;

  }

    public final Button actionButton;

    public final ImageView logoImage;

    public final RecyclerView itemsList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

}
