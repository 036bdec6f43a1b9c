/*
 * Binds the views of a purchase plan layout, rooted in a RelativeLayout, to typed fields without
 * binding data. mapBindings fills an array from VIEW_IDS, and the private constructor casts each
 * slot into the base class. It then sets mDirtyFlags to 1 and calls requestRebind().
 * executeBindings() clears the flag and hasPendingBindings() reports it, both under the lock on
 * this.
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

public class PurchasePlanBinding2 extends PurchaseBindingBase  {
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

	public long mDirtyFlags = -1L;

	@NonNull
	public final RelativeLayout rootLayout;

	public PurchasePlanBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 10 is the top slot, 9 for btnBuyPurchasePlan, plus one for the root at slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
	}

	private PurchasePlanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order, not slot order, so bindings[9], the
		// button, comes first. localFieldCount 0 means no observable variables are watched.
		super(bindingComponent, root, 0
		, (Button) bindings[9], (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);

		// The tag under R.id.dataBinding ties the root view back to this binding.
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
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}
}
