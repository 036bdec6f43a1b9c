/*
 * Stores the retry button, back image and cancel text a subclass passes in, after giving
 * ViewDataBinding the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RetryBaseBinding extends ViewDataBinding {
  public final Button retryButton;

  public final ImageView backImage;

  public final TextView cancelText;

  /**
   * Both subclasses pass slot 8 first and slot 6 (tvTitle) last, since parameters follow name
   * order.
   */
  public RetryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, ImageView backImage, ImageView ivCenterImage, ImageView ivTopImage,
      LinearLayout llHeader, TextView tvCancel, TextView tvHeading, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.backImage = backImage;
    this.cancelText = tvCancel;
  }
}
