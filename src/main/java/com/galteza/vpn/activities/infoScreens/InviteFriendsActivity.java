/*
 * Static invite-friends screen under a dark-blue status bar. onCreate only inflates the layout and
 * hands the back image to InviteFriendsCloseListener, which receives this activity.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;

import app.ui.binding.InviteFriendsBaseBinding;
import app.common.BaseActivity;
import ui.listeners.InviteFriendsCloseListener;

public class InviteFriendsActivity extends BaseActivity {
    public InviteFriendsBaseBinding binding;
    public Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_invite_friends);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        this.binding.backImage.setOnClickListener(new InviteFriendsCloseListener(this));
    }
}
