/*
 * Data-binding base for the header layout. llHeader and tvHeading are accepted so the argument
 * list matches the layout, but they are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The base for the header layout. Arguments come in the order back image, header row, heading
 * text, and backImage is the only field.
 */
public abstract class InviteFriendsBaseBinding extends ViewDataBinding {
  public final ImageView backImage;

  public InviteFriendsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, LinearLayout llHeader, TextView tvHeading) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
  }
}
