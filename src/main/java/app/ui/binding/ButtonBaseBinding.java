/*
 * Abstract data-binding base that hands the component, root and field count to ViewDataBinding and
 * exposes only the continue button and back image as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it is null for the binding's whole life if the caller
   * passes null.
   */
  public final Button btnContinue;

  public final ImageView ivBack;

  /**
   * Callers must supply ivBack in the second view position.
   */
  public ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ImageView ivBack, ImageView ivCenterImage, ImageView ivTopImage,
      LinearLayout llHeader, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivBack = ivBack;
  }
}
