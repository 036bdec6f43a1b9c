/*
 * Keyboard listener for the forgot-password email field that submits through the activity when the
 * Done action fires; every other action is ignored.
 */
package app.forgotpassword;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;

public final class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordEditorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitEmail();
        }
        // False leaves the action unconsumed, so the default keyboard handling still runs after
        // the submit.
        return false;
    }
}
