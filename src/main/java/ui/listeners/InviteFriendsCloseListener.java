/*
 * Click handler that closes the invite-friends screen without setting a result, so a waiting
 * caller gets the default cancel.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.activities.infoScreens.InviteFriendsActivity;

public final class InviteFriendsCloseListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public InviteFriendsCloseListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
