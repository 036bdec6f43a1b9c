/*
 * Base for VPN home screen bindings that stores twenty of the twenty-five views its constructor
 * receives as public final fields. Subclasses pass the views by position. ivNotificationCount,
 * ivTopImage, llHeader, tvDownload and tvUpload are accepted but not kept. Several stored names
 * differ from their parameters, such as llMain kept as layoutMain and tvDuration kept as
 * durationTimer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VpnHomeBaseBinding extends ViewDataBinding
{
	@NonNull
	public final Button btnUpgrade;

	@NonNull
	public final ImageView ivCenterImage;

	@NonNull
	public final ImageView ivConnect;

	/**
	 * Typed as RelativeLayout although filled from the ivDisconnect parameter, so callers must
	 * pass a RelativeLayout in that slot.
	 */
	@NonNull
	public final RelativeLayout layoutDisconnect;

	@NonNull
	public final ImageView ivNotification;

	@NonNull
	public final RelativeLayout layoutConnection;

	@NonNull
	public final RelativeLayout layoutFooter;

	@NonNull
	public final RelativeLayout layoutFooter1;

	@NonNull
	public final LinearLayout layoutLocation;

	@NonNull
	public final LinearLayout layoutLocation1;

	@NonNull
	public final LinearLayout layoutMain;

	@NonNull
	public final LinearLayout layoutMenu;

	@NonNull
	public final LinearLayout layoutMenu1;

	@NonNull
	public final LinearLayout layoutStopVpn;

	@NonNull
	public final LinearLayout layoutSubscription;

	@NonNull
	public final TextView contentText;

	@NonNull
	public final TextView descriptionText;

	/**
	 * This is a Chronometer rather than a TextView, taken from the tvDuration parameter.
	 */
	@NonNull
	public final Chronometer durationTimer;

	@NonNull
	public final TextView serverNameText;

	@NonNull
	public final TextView titleText;

	/**
	 * Many neighbouring parameters share a type: seven LinearLayout, five RelativeLayout and six
	 * TextView. A swapped argument therefore compiles and lands in the wrong field. llHeader here
	 * is a RelativeLayout.
	 */
	public VpnHomeBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnUpgrade, ImageView ivCenterImage, ImageView ivConnect, RelativeLayout ivDisconnect, ImageView ivNotification, ImageView ivNotificationCount, ImageView ivTopImage, RelativeLayout llConnection, RelativeLayout llFooter, RelativeLayout llFooter1, RelativeLayout llHeader, LinearLayout llLocation, LinearLayout llLocation1, LinearLayout llMain, LinearLayout llMenu, LinearLayout llMenu1, LinearLayout llStopVpn, LinearLayout llSubscription, TextView tvContent, TextView tvDescription, TextView tvDownload, Chronometer tvDuration, TextView tvServerName, TextView tvTitle, TextView tvUpload)
	{
		
		// localFieldCount goes straight to ViewDataBinding, and both subclasses here pass 0.
		super(bindingComponent, root, localFieldCount);
		this.btnUpgrade = btnUpgrade;
		this.ivCenterImage = ivCenterImage;
		this.ivConnect = ivConnect;
		this.layoutDisconnect = ivDisconnect;
		this.ivNotification = ivNotification;
		this.layoutConnection = llConnection;
		this.layoutFooter = llFooter;
		this.layoutFooter1 = llFooter1;
		this.layoutLocation = llLocation;
		this.layoutLocation1 = llLocation1;
		this.layoutMain = llMain;
		this.layoutMenu = llMenu;
		this.layoutMenu1 = llMenu1;
		this.layoutStopVpn = llStopVpn;
		this.layoutSubscription = llSubscription;
		this.contentText = tvContent;
		this.descriptionText = tvDescription;
		this.durationTimer = tvDuration;
		this.serverNameText = tvServerName;
		this.titleText = tvTitle;
	}
}
