/*
 * Stores the one ImageView a subclass passes in, after giving ViewDataBinding the component, root
 * and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashLogoBaseBinding extends ViewDataBinding {
  public final ImageView splashLogo;

  public SplashLogoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashLogo = splashLogo;
  }
}
