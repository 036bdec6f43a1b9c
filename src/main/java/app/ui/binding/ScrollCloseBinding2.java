/*
 * Binds the five views of a scrollable screen with a close button to typed fields, without binding
 * data. mapBindings gathers the views by the slots in VIEW_IDS. The private constructor casts them
 * and passes them to ScrollCloseBindingBase, then flags the binding dirty and requests a rebind.
 * That rebind ends in executeBindings() clearing the flag.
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

public class ScrollCloseBinding2 extends ScrollCloseBindingBase  {
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivBack, 2);
		VIEW_IDS.put(R.id.tvHeading, 3);
		VIEW_IDS.put(R.id.ivCenterImage, 4);
		VIEW_IDS.put(R.id.btnClose, 5);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final ScrollView rootScroll;

	public ScrollCloseBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 6 covers slots 1 to 5 plus the root at slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
	}

	private ScrollCloseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// btnClose at slot 5 comes first because the arguments follow the base constructor's
		// parameter order.
		super(bindingComponent, root, 0
		, (Button) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3]
		);
		this.rootScroll = (ScrollView) bindings[0];
		this.rootScroll.setTag(null);

		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// This is written under the lock on this, so hasPendingBindings() on another thread sees it. hasPendingBindings()
			// returns true until executeBindings() runs.
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * Takes the same lock as the constructor and hasPendingBindings(), so a check never sees a
	 * half-finished reset.
	 */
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
