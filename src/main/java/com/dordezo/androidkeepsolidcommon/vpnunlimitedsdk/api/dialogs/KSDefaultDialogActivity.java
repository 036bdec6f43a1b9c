package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.dialogs;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.dialogs.DialogActivity;

/**
 * The SDK's dialog screen for apps to extend; the app declares its subclass in the manifest for the
 * VpnActions.launchDialogAction action.
 */
public class KSDefaultDialogActivity extends DialogActivity {
}
