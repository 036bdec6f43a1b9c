/*
 * A KSDefaultDialogActivity subclass that adds no behaviour of its own; onCreate only calls the
 * parent.
 */
package com.galteza.vpn.utilities;

import android.os.Bundle;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.dialogs.KSDefaultDialogActivity;

public class BaseDialogActivity extends KSDefaultDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
