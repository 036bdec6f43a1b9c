/*
 * A DialogBuilder whose body is a layout with username and password inputs. Its positive button
 * passes the typed text to a four-argument listener.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.galteza.vpn.R;

public class AuthDialogBuilder extends DialogBuilder {

    public interface AuthDialogClickListener {
        void onClick(DialogInterface dialogInterface, int which, String username, String password);
    }

    private EditText userName;
    private EditText passInput;

    public AuthDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.auth_dialog_layout, null);
    }

    /**
     * Runs from the base constructor right after getView, so mDialogView is already the auth
     * layout when the two inputs are looked up.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);
        userName = (EditText) mDialogView.findViewById(R.id.username_input);
        passInput = (EditText) mDialogView.findViewById(R.id.pass_input);
    }

    public AlertDialog.Builder setPositiveButton(String text, final AuthDialogClickListener listener) {
        return super.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read when the button is clicked, not when it is set, so the listener
                // gets what the user typed.
                listener.onClick(dialog, which, userName.getText().toString(), passInput.getText().toString());
            }
        });
    }
}
