/*
 * Server-error screen under a purple status bar with three controls. The back icon and retry
 * button get listeners that receive this activity. The help text gets one shared
 * ServerErrorNoopListener instance.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;

import app.ui.binding.ErrorScreenBaseBinding;
import app.common.BaseActivity;
import ui.listeners.ServerErrorCloseListener;
import ui.listeners.ServerErrorDoneListener;
import ui.listeners.ServerErrorNoopListener;

public class ServerErrorActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ErrorScreenBaseBinding binding;
    public Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_server_error);
        setStatusBarColor(ContextCompat.getColor(this,R.color.colorPurple));
        this.binding.ivBack.setOnClickListener(new ServerErrorCloseListener(this));
        // A single static listener instance is reused rather than one per activity, since it takes
        // no activity reference.
        this.binding.tvHelp.setOnClickListener(ServerErrorNoopListener.instance);
        this.binding.btnRetry.setOnClickListener(new ServerErrorDoneListener(this));
    }

}
