/*
 * Listener for SDK VPN status changes on the home screen, with its branches tested in order. Code
 * 7 recolors the status bar and closes the connecting dialog. The disconnected code and any
 * unmatched status only log, and an intermediate state sets the heading to the hold text.
 */
package app.home;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.galteza.vpn.R;
import com.galteza.vpn.activities.home.HomeActivity;

public final class VpnStatusListener implements VpnStatusChangedListener {
    public final HomeActivity activity;

    public VpnStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onStatusChanged(VpnStatus vpnStatus) {
        HomeActivity activity = this.activity;
        if (vpnStatus.getStatusCode() == 7) {
            Log.d(activity.tag, "VPN Connected 123");
            activity.setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorDarkBlue));
            // Dismissal needs both an activity that is not finishing and an existing dialog;
            // otherwise only the colour changes.
            if (!activity.activity.isFinishing() && activity.connectingDialog != null) {
                Dialog dialog = activity.connectingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (vpnStatus.getStatusCode() == VpnStatus.VpnStatusCode.VPN_DISCONNECTED) {
            Log.d(activity.tag, "VPN DISCONNECTED 123");
        } else if (vpnStatus.isIntermediateState()) {
            Log.d(activity.tag, "VPN IS CONNECTING");
            TextView textView = activity.headingView;
            // With no heading view, the text change is skipped.
            if (textView != null) {
                textView.setText(activity.getString(R.string.hold));
            }
        } else {
            Log.d(activity.tag, "VPN DISCONNECTED 456");
        }
    }
}
