/*
 * Holds the views of a notifications screen as public final fields: a clear-all button, a back
 * image, containers for the list, the empty state and the read and unread sections, and one
 * RecyclerView for each section. Subclasses pass the views in already cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationsBaseBinding extends ViewDataBinding {
  public final Button btnClearAll;

  public final ImageView ivBack;

  public final LinearLayout llNoNotifications;

  public final LinearLayout llNotifications;

  public final LinearLayout llRead;

  public final LinearLayout llUnRead;

  public final RecyclerView rvReadNotification;

  public final RecyclerView rvUnReadNotification;

  /**
   * Eight of the eleven views passed in are stored; ivCenterImage, llHeader and tvHeading are not
   * kept.
   */
  public NotificationsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearAll, ImageView ivBack, ImageView ivCenterImage, LinearLayout llHeader,
      LinearLayout llNoNotifications, LinearLayout llNotifications, LinearLayout llRead,
      LinearLayout llUnRead, RecyclerView rvReadNotification, RecyclerView rvUnReadNotification,
      TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAll = btnClearAll;
    this.ivBack = ivBack;
    this.llNoNotifications = llNoNotifications;
    this.llNotifications = llNotifications;
    this.llRead = llRead;
    this.llUnRead = llUnRead;
    this.rvReadNotification = rvReadNotification;
    this.rvUnReadNotification = rvUnReadNotification;
  }
}
