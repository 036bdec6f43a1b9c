/*
 * Abstract data-binding base that passes component, root and field count to ViewDataBinding, then
 * keeps a RecyclerView and a back ImageView as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  /**
   * Only the reference is final; the RecyclerView's adapter and items can still change.
   */
  public final RecyclerView rvItems;

  public final ImageView ivBack;

  /**
   * ivBack takes the first view parameter; rvItems takes the third.
   */
  public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llHeader, RecyclerView rvItems, TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
    this.ivBack = ivBack;
  }
}
