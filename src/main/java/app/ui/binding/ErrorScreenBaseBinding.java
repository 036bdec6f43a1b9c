/*
 * Holds the views of an error screen that later code reaches directly: a retry button, a back
 * image and a help text, exposed as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorScreenBaseBinding extends ViewDataBinding {
  public final Button btnRetry;

  public final ImageView ivBack;

  public final TextView tvHelp;

  /**
   * Of the seven views passed in, only btnRetry, ivBack and tvHelp are stored.
   */
  public ErrorScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ImageView ivBack, ImageView ivCenterImage, ImageView ivTopImage,
      LinearLayout llHeader, TextView tvHeading, TextView tvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivBack = ivBack;
    this.tvHelp = tvHelp;
  }
}
