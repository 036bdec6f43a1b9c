/*
 * Binds the sign-up layout that has no llMain view to typed fields, without binding data. VIEW_IDS
 * gives nineteen views slots 1 to 19, and mapBindings fills a twenty-slot array. The private
 * constructor casts each slot into SignUpBaseBinding, then marks the binding dirty and calls
 * requestRebind(). executeBindings() later clears mDirtyFlags, and hasPendingBindings() reads it
 * under the same lock.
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

public class SignUpBinding extends SignUpBaseBinding  {
	/**
	 * Compared with SignUpMainBinding, every slot from atvEmail on sits one lower because llMain
	 * is absent. For example, btnSignUp is 18 here and 19 there.
	 */
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivBack, 2);
		VIEW_IDS.put(R.id.tvHeading, 3);
		VIEW_IDS.put(R.id.ivCenterImage, 4);
		VIEW_IDS.put(R.id.atvEmail, 5);
		VIEW_IDS.put(R.id.atvPassword, 6);
		VIEW_IDS.put(R.id.atvRepeatPassword, 7);
		VIEW_IDS.put(R.id.llTerms, 8);
		VIEW_IDS.put(R.id.cbTerms, 9);
		VIEW_IDS.put(R.id.tvAgeCertification, 10);
		VIEW_IDS.put(R.id.layout1, 11);
		VIEW_IDS.put(R.id.tvEndUserAgreement, 12);
		VIEW_IDS.put(R.id.tvPrivacyPolicy, 13);
		VIEW_IDS.put(R.id.layout2, 14);
		VIEW_IDS.put(R.id.tvDataUsage, 15);
		VIEW_IDS.put(R.id.llMarketingEmail, 16);
		VIEW_IDS.put(R.id.cbMarketingEmails, 17);
		VIEW_IDS.put(R.id.btnSignUp, 18);
		VIEW_IDS.put(R.id.tvSignIn, 19);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout rootLayout;

	public SignUpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// 20 is the top slot, 19 for tvSignIn, plus one for the root LinearLayout at slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
	}

	/**
	 * Each cast must match the view's class in the layout, or construction fails with
	 * ClassCastException.
	 */
	private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// This layout has no llMain view, so that slot is passed as null.
		super(bindingComponent, root, 0
		, (AutoCompleteTextView) bindings[5], (AutoCompleteTextView) bindings[6], (AutoCompleteTextView) bindings[7], (Button) bindings[18], (CheckBox) bindings[17], (CheckBox) bindings[9], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (LinearLayout) bindings[1], null, (LinearLayout) bindings[16], (LinearLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[19]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		// Storing this under R.id.dataBinding on the root lets the library look the binding up
		// from that view.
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
