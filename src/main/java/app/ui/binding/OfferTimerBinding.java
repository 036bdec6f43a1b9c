/*
 * Binds the views of the offer timer layout to typed fields and binds no data. The public
 * constructor has mapBindings fill an array using the slots in VIEW_IDS. The private constructor
 * casts each slot into the base constructor, marks the binding dirty and calls requestRebind().
 * The later executeBindings() pass clears mDirtyFlags, which hasPendingBindings() reads under the
 * same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class OfferTimerBinding extends OfferBaseBinding  {
	/**
	 * Slots run from 1 to 12, and slot 0 holds the root ScrollView that is read below.
	 */
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivBack, 2);
		VIEW_IDS.put(R.id.tvDiscount, 3);
		VIEW_IDS.put(R.id.tvDiscountDetail, 4);
		VIEW_IDS.put(R.id.tvPurchaseText, 5);
		VIEW_IDS.put(R.id.tvOffer, 6);
		VIEW_IDS.put(R.id.llTimer, 7);
		VIEW_IDS.put(R.id.tvHours, 8);
		VIEW_IDS.put(R.id.tvMinutes, 9);
		VIEW_IDS.put(R.id.tvSeconds, 10);
		VIEW_IDS.put(R.id.btnBuyPurchasePlan, 11);
		VIEW_IDS.put(R.id.tvOtherPlans, 12);
	}

	/**
	 * Any nonzero value means bindings are pending, and hasPendingBindings() tests only for zero
	 * versus nonzero.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final ScrollView rootScroll;

	public OfferTimerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 13 is the top slot, 12, plus one for the root at slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
	}

	private OfferTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A cast throws ClassCastException if the layout view has another type. Two TextView slots
		// swapped would compile and bind the wrong view.
		super(bindingComponent, root, 0
		, (Button) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[10]
		);
		this.rootScroll = (ScrollView) bindings[0];
		this.rootScroll.setTag(null);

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

	/**
	 * This returns true while any dirty bit is set. It is true after construction until executeBindings() clears
	 * the flags.
	 */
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
