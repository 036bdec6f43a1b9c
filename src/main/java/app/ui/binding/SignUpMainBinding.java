/*
 * Binds the full sign-up layout, including its llMain container, to typed fields and binds no
 * data. mapBindings collects twenty views by the slots in VIEW_IDS, plus the root at slot 0. The
 * private constructor casts them into SignUpBaseBinding, sets mDirtyFlags to 1 and calls
 * requestRebind(), after which executeBindings() zeroes the flag. Reads and writes of the flag in
 * these methods share the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class SignUpMainBinding extends SignUpBaseBinding  {
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivBack, 2);
		VIEW_IDS.put(R.id.tvHeading, 3);
		VIEW_IDS.put(R.id.ivCenterImage, 4);
		VIEW_IDS.put(R.id.llMain, 5);
		VIEW_IDS.put(R.id.atvEmail, 6);
		VIEW_IDS.put(R.id.atvPassword, 7);
		VIEW_IDS.put(R.id.atvRepeatPassword, 8);
		VIEW_IDS.put(R.id.llTerms, 9);
		VIEW_IDS.put(R.id.cbTerms, 10);
		VIEW_IDS.put(R.id.tvAgeCertification, 11);
		VIEW_IDS.put(R.id.layout1, 12);
		VIEW_IDS.put(R.id.tvEndUserAgreement, 13);
		VIEW_IDS.put(R.id.tvPrivacyPolicy, 14);
		VIEW_IDS.put(R.id.layout2, 15);
		VIEW_IDS.put(R.id.tvDataUsage, 16);
		VIEW_IDS.put(R.id.llMarketingEmail, 17);
		VIEW_IDS.put(R.id.cbMarketingEmails, 18);
		VIEW_IDS.put(R.id.btnSignUp, 19);
		VIEW_IDS.put(R.id.tvSignIn, 20);
	}

	/**
	 * Nonzero means a rebind is pending, and only zero versus nonzero matters to
	 * hasPendingBindings().
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;

	public SignUpMainBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// 21 is the top slot, 20, plus one for the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
	}

	private SignUpMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Positions follow the base constructor, so bindings[19] is btnSignUp and bindings[18] is
		// cbMarketingEmails. llMain arrives from slot 5 instead of the null that SignUpBinding
		// passes.
		super(bindingComponent, root, 0
		, (AutoCompleteTextView) bindings[6], (AutoCompleteTextView) bindings[7], (AutoCompleteTextView) bindings[8], (Button) bindings[19], (CheckBox) bindings[18], (CheckBox) bindings[10], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[12], (LinearLayout) bindings[15], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[17], (LinearLayout) bindings[9], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[20]
		);
		// Slot 0 is the root LinearLayout, which VIEW_IDS leaves out.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * Runs as the rebind requested in the constructor. Clearing under the lock keeps
	 * hasPendingBindings() from reading a partly written long.
	 */
	@Override
	public void executeBindings(){
		// Nothing is bound here; executing only clears the dirty flags.
		synchronized (this) {
			this.mDirtyFlags = 0x0L;
		}
	}

	/**
	 * This reports pending work while any dirty bit is set. It is true right after construction
	 * and false after executeBindings().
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
