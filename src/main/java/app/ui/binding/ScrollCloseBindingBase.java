/*
 * Keeps two views of the scroll-and-close layout, the close button and back icon, as final fields.
 * The subclass supplies the views through the constructor, which assigns them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollCloseBindingBase extends ViewDataBinding {
  public final Button closeButton;

  public final ImageView backIcon;

  public ScrollCloseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, ImageView backIcon, ImageView ivCenterImage, LinearLayout llHeader,
      TextView tvHeading) {
    // ScrollCloseBinding passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = btnClose;
    this.backIcon = backIcon;
  }
}
