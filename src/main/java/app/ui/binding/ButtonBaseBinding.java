package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final Button btnButton;

  public final ImageView ivIcon;

  /**
   * ivIcon takes the argument passed as ivBack, so callers must supply that view in the second
   * view position.
   */
  public ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnButton, ImageView ivBack, ImageView ivCenterImage, ImageView ivTopImage,
      LinearLayout llHeader, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnButton = btnButton;
    this.ivIcon = ivBack;
  }
}
