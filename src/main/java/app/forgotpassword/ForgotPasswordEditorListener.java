package app.forgotpassword;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;

/**
 * Keyboard action handler for the forgot-password field. Returning false leaves the event
 * unconsumed, so default editor handling still runs after submitEmail.
 */
public final class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordEditorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ForgotPasswordActivity activity = this.activity;
        // 6 is the IME "done" action
        if (actionId == 6) {
            activity.submitEmail();
        }
        return false;
    }
}
