/*
 * Abstract data-binding base for a layout with an OK button, an image and a title. Its constructor
 * only forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {

      public ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOk, ImageView ivImage, TextView tvTitle)    {
          super(_bindingComponent, _root, _localFieldCount);

      }

}
