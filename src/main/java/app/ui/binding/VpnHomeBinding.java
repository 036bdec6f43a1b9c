/*
 * Binds the VPN home layout, rooted in a ScrollView, to typed fields and binds no data.
 * mapBindings gathers twenty-five views by the slots in VIEW_IDS, plus the root at slot 0. The
 * private constructor casts them into VpnHomeBaseBinding, then marks the binding dirty and calls
 * requestRebind(). executeBindings() clears mDirtyFlags and hasPendingBindings() reads it, each
 * under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galteza.vpn.R;

import androidx.databinding.DataBindingComponent;

public class VpnHomeBinding extends VpnHomeBaseBinding  {
	/**
	 * Slots 1 to 25 follow the layout's views, and VpnHomeMainBinding uses the same table.
	 */
	@NonNull
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.llHeader, 1);
		VIEW_IDS.put(R.id.ivTopImage, 2);
		VIEW_IDS.put(R.id.btnUpgrade, 3);
		VIEW_IDS.put(R.id.ivNotification, 4);
		VIEW_IDS.put(R.id.ivNotificationCount, 5);
		VIEW_IDS.put(R.id.llSubscription, 6);
		VIEW_IDS.put(R.id.tvTitle, 7);
		VIEW_IDS.put(R.id.tvDescription, 8);
		VIEW_IDS.put(R.id.llMain, 9);
		VIEW_IDS.put(R.id.ivCenterImage, 10);
		VIEW_IDS.put(R.id.llConnection, 11);
		VIEW_IDS.put(R.id.ivConnect, 12);
		VIEW_IDS.put(R.id.tvContent, 13);
		VIEW_IDS.put(R.id.llStopVpn, 14);
		VIEW_IDS.put(R.id.tvServerName, 15);
		VIEW_IDS.put(R.id.tvDownload, 16);
		VIEW_IDS.put(R.id.tvUpload, 17);
		VIEW_IDS.put(R.id.tvDuration, 18);
		VIEW_IDS.put(R.id.llFooter1, 19);
		VIEW_IDS.put(R.id.llMenu1, 20);
		VIEW_IDS.put(R.id.ivDisconnect, 21);
		VIEW_IDS.put(R.id.llLocation1, 22);
		VIEW_IDS.put(R.id.llFooter, 23);
		VIEW_IDS.put(R.id.llMenu, 24);
		VIEW_IDS.put(R.id.llLocation, 25);
	}

	public long mDirtyFlags = -1L;

	@NonNull
	public final ScrollView rootScroll;

	public VpnHomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// 26 is the top slot, 25 for llLocation, plus one for the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, VIEW_IDS));
	}

	private VpnHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, so the slots jump around.
		// bindings[21], a RelativeLayout, fills the ivDisconnect parameter, and bindings[18] must
		// be a Chronometer. A cast that does not match the layout throws ClassCastException here.
		super(bindingComponent, root, 0
		, (Button) bindings[3], (ImageView) bindings[10], (ImageView) bindings[12], (RelativeLayout) bindings[21], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[11], (RelativeLayout) bindings[23], (RelativeLayout) bindings[19], (RelativeLayout) bindings[1], (LinearLayout) bindings[25], (LinearLayout) bindings[22], (LinearLayout) bindings[9], (LinearLayout) bindings[24], (LinearLayout) bindings[20], (LinearLayout) bindings[14], (LinearLayout) bindings[6], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[16], (Chronometer) bindings[18], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[17]
		);
		this.rootScroll = (ScrollView) bindings[0];
		this.rootScroll.setTag(null);

		// This tag is what lets the library return this binding for the root view later.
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
