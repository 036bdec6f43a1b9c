/*
 * Binds a layout with a header, email and plan texts, points, two buttons and a menu RecyclerView
 * to fifteen typed views plus the root LinearLayout. mapBindings() walks the view tree once into
 * an array indexed by viewIdMap. The private constructor casts each slot for MainScreenBinding. It
 * then marks the binding dirty and asks the library for a rebind, and executeBindings() clears
 * that mark. dirtyFlags is read and written only under synchronized(this).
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

public class AccountMenuCopyBinding extends MainScreenBinding {
  /**
   * Each ID's value is its index in the array mapBindings() fills; the root is not listed and
   * lands in slot 0.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llHeader, 1);
    viewIdMap.put(R.id.tvEmail, 2);
    viewIdMap.put(R.id.ivBack, 3);
    viewIdMap.put(R.id.ll1, 4);
    viewIdMap.put(R.id.tvPlanType, 5);
    viewIdMap.put(R.id.tvStandardPlan, 6);
    viewIdMap.put(R.id.ll2, 7);
    viewIdMap.put(R.id.ivInfo, 8);
    viewIdMap.put(R.id.tvBluffPoints, 9);
    viewIdMap.put(R.id.tvPoints, 10);
    viewIdMap.put(R.id.rlComingSoon, 11);
    viewIdMap.put(R.id.ll3, 12);
    viewIdMap.put(R.id.btnUpgradePlan, 13);
    viewIdMap.put(R.id.btnInviteFriends, 14);
    viewIdMap.put(R.id.rvMenu, 15);
  }

  public final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor replaces it with 1 before any other code reads it.
   */
  public long dirtyFlags = -1;

  public AccountMenuCopyBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // The count 16 covers slots 0 through 15; an index at or above it in viewIdMap would fall
    // outside the array.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 16, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private AccountMenuCopyBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Casts follow the order of the super constructor's parameters, so the two Buttons come from
    // slots 14 and 13 and the RecyclerView from 15.
    super(_bindingComponent, root, 0,
      (Button)bindings[14],
      (Button)bindings[13],
      (ImageView)bindings[3],
      (ImageView)bindings[8],
      (LinearLayout)bindings[4],
      (LinearLayout)bindings[7],
      (LinearLayout)bindings[12],
      (LinearLayout)bindings[1],
      (RelativeLayout)bindings[11],
      (RecyclerView)bindings[15],
      (TextView)bindings[9],
      (TextView)bindings[2],
      (TextView)bindings[5],
      (TextView)bindings[10],
      (TextView)bindings[6]);
    rootLayout = (LinearLayout)bindings[0];
    // Clears the tag mapBindings() used to find the root, leaving the view's plain tag free.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Nonzero, so hasPendingBindings() reports pending work until executeBindings() runs.
      dirtyFlags = 0x1L;
    }
    // Asks the library to schedule executeBindings(); nothing is written to views on this call.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting to zero makes hasPendingBindings() return false, and nothing in this class sets
      // a bit again.
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Locks the same object as executeBindings(), so a reset from another thread is visible.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
