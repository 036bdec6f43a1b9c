/*
 * Builds a binding for a layout holding a header, email and plan texts, points, two buttons and a
 * RecyclerView. The public constructor has mapBindings() scan the root view tree once into a
 * 16-slot array. The private constructor casts the slots, passes fifteen views to
 * MainScreenBinding and keeps the root LinearLayout. No variables are bound, so dirtyFlags,
 * guarded by this object's lock, is the only state.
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

public class AccountMenuBinding extends MainScreenBinding {
  /**
   * Slots 1 to 15 of the mapped array come from these IDs; slot 0, which no ID here fills, holds
   * the layout's root view.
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

  public long dirtyFlags = -1;

  public AccountMenuBinding(DataBindingComponent _bindingComponent,
      android.view.View root) {
    // 16 slots: the 15 mapped IDs plus the root in slot 0.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 16, null, viewIdMap));
  }

  // Views are looked up once and then handed to the super constructor
  private AccountMenuBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super constructor's parameter order rather than slot order, so slot 14
    // comes before 13; a view whose type differs from its cast throws ClassCastException here.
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
    rootLayout.setTag(null);
    // Stores this binding on the root under the dataBinding key, so it can be found again from the
    // view.
    root.setTag(R.id.dataBinding,this);
    synchronized(this) {
      // Nonzero, so hasPendingBindings() reports pending work until executeBindings() runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No variables are bound, so clearing the flag is the whole binding pass.
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
