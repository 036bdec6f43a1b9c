/*
 * Shows the dialog named by the DIALOG_KEY extra and sends one result code to the receiver in
 * RESULT_RECEIVER_KEY. TUN_ERROR gets an alert, and any other value goes through
 * VpnService.prepare. That path answers at once when consent already exists, and otherwise passes
 * on the consent screen's result. Each launch sends at most one reply.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Shows one of the service's dialogs and sends the answer to the ResultReceiver that
 * AsyncDialogsManager put in the intent: RESULT_OK or RESULT_CANCELED. For the VPN permission it
 * runs Android's consent screen (VpnService.prepare), so Android gives the answer.
 */
public class DialogActivity extends Activity {

    public enum DIALOG {
        OBTAIN_LAUNCH_VPN_PERMISSION,
        TUN_ERROR
    }

    public static final String DIALOG_KEY = "DIALOG_KEY";
    public static final String RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY";

    private ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent carries no receiver; answer() then sends nothing.
        resultReceiver = getIntent().getParcelableExtra(RESULT_RECEIVER_KEY);

        if (DIALOG.TUN_ERROR.name().equals(getIntent().getStringExtra(DIALOG_KEY))) {
            // The only button is OK, and dismissing the alert by any route answers RESULT_OK.
            new AlertDialog.Builder(this)
                    .setMessage("Can not open TUN interface! Please, restart your device!")
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            answer(RESULT_OK);
                            finish();
                        }
                    })
                    .show();
        } else if (savedInstanceState == null) {
            // A recreated activity gets the consent result through onActivityResult.
            Intent consent = VpnService.prepare(this);
            if (consent == null) {
                answer(RESULT_OK);
                finish();
            } else {
                // onActivityResult does not check the request code, because this is the only
                // activity started for a result.
                startActivityForResult(consent, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The consent screen's code is passed on unchanged: RESULT_OK when the user allowed the
        // VPN.
        answer(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving without an answer counts as a refusal, so the waiting caller goes on.
        if (isFinishing()) {
            // isFinishing is false when a configuration change destroys the activity, so a
            // rotation does not count as a refusal.
            answer(RESULT_CANCELED);
        }
        super.onDestroy();
    }

    private void answer(int resultCode) {
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, null);
            // Clearing the receiver makes later calls do nothing, such as the one in onDestroy
            // after a normal answer.
            resultReceiver = null;
        }
    }
}
