/*
 * Binds a notifications layout under a RelativeLayout root: header, heading, back image, read and
 * unread sections each with a RecyclerView, an empty-state block with a center image, and a
 * clear-all button. mapBindings() scans the root once into a 12-slot array using viewIdMap. The
 * private constructor casts slots 1 to 11 for NotificationsBaseBinding and keeps slot 0 as the
 * root. dirtyFlags, guarded by this object's lock, is set at construction and cleared by
 * executeBindings().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.galteza.vpn.R;

public class NotificationsBinding extends NotificationsBaseBinding {
  /**
   * Each value is an index in the mapped array; slot 0 holds the root and is not listed.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.tvHeading, 2);
    viewIdMap.put(R.id.ivBack, 3);
    viewIdMap.put(R.id.llNotifications, 4);
    viewIdMap.put(R.id.llUnRead, 5);
    viewIdMap.put(R.id.rvUnReadNotification, 6);
    viewIdMap.put(R.id.llRead, 7);
    viewIdMap.put(R.id.rvReadNotification, 8);
    viewIdMap.put(R.id.llNoNotifications, 9);
    viewIdMap.put(R.id.ivCenterImage, 10);
    viewIdMap.put(R.id.btnClearAll, 11);
  }

  public final RelativeLayout rootLayout;

  /**
   * All bits set until the constructor stores 1.
   */
  public long dirtyFlags = -1;

  public NotificationsBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // 12 slots: eleven mapped IDs plus the root.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 12, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private NotificationsBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super constructor's parameters, so the read list (slot 8) comes before
    // the unread list (slot 6); a wrong view type throws ClassCastException.
    super(_bindingComponent, root, 0,
      (Button)bindings[11],
      (ImageView)bindings[3],
      (ImageView)bindings[10],
      (LinearLayout)bindings[1],
      (LinearLayout)bindings[9],
      (LinearLayout)bindings[4],
      (LinearLayout)bindings[7],
      (LinearLayout)bindings[5],
      (RecyclerView)bindings[8],
      (RecyclerView)bindings[6],
      (TextView)bindings[2]);
    rootLayout = (RelativeLayout)bindings[0];
    // Removes the tag mapBindings() used to locate the root.
    rootLayout.setTag(null);
    // Keys this binding on the root view under dataBinding, so it can be retrieved from that view.
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Nonzero, so hasPendingBindings() reports pending work until executeBindings() runs.
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings() through the library instead of running it now.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No variables are bound, so clearing the flag is the whole pass.
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Shares the lock with executeBindings(), so a reset on another thread is seen here.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
