/*
 * Exposes one view of a question-and-answer item, the LinearLayout passed as llL, as a public
 * final field; the image and two texts passed in are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FaqItemBaseBinding extends ViewDataBinding {
  public final LinearLayout llL;

  public FaqItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuestion, LinearLayout llL, TextView tvAnswer, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llL = llL;
  }
}
