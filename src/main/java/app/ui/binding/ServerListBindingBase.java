/*
 * Keeps four views of a server-list layout as final fields: the back and search icons and the two
 * RecyclerViews for location filters and servers. A subclass supplies the views through the
 * constructor, which assigns them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServerListBindingBase extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView searchIcon;

  public final RecyclerView locationFilterList;

  public final RecyclerView serverList;

  public ServerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView searchIcon, LinearLayout llHeader,
      RecyclerView locationFilterList, RecyclerView serverList, TextView tvHeading) {
    // ServerListBinding and ServerListBindingSecond pass 0 as the local field count, so nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.locationFilterList = locationFilterList;
    this.serverList = serverList;
  }
}
