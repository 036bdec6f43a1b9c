/*
 * Holds typed references to the views of a purchase plan list layout and binds no data to them.
 * Its VIEW_IDS table and constructor wiring match PurchasePlanBinding2 slot for slot. Construction
 * maps the views, casts them into PurchaseBindingBase, marks the binding dirty and requests a
 * rebind. executeBindings() then zeroes mDirtyFlags under the lock that hasPendingBindings() also
 * takes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class PurchasePlanListBinding extends PurchaseBindingBase  {
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivBack, 2);
		VIEW_IDS.put(R.id.tvHeading, 3);
		VIEW_IDS.put(R.id.llMain, 4);
		VIEW_IDS.put(R.id.ivCenterImage, 5);
		VIEW_IDS.put(R.id.rvPurchasePlan, 6);
		VIEW_IDS.put(R.id.tvPurchaseText, 7);
		VIEW_IDS.put(R.id.llPurchase, 8);
		VIEW_IDS.put(R.id.btnBuyPurchasePlan, 9);
	}

	/**
	 * Any nonzero value counts as pending, and the constructor sets it to 1 before requesting the
	 * rebind.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final RelativeLayout rootLayout;

	public PurchasePlanListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
	}

	private PurchasePlanListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		, (Button) bindings[9], (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]
		);
		// Slot 0 holds the root RelativeLayout, which is why VIEW_IDS starts at 1.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);

		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings(){
		// Nothing is bound here; executing only clears the dirty flags.
		synchronized (this) {
			this.mDirtyFlags = 0x0L;
		}
	}

	@Override
	public boolean hasPendingBindings(){
		// No included layouts were passed to mapBindings, so this flag alone decides the answer.
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}
}
