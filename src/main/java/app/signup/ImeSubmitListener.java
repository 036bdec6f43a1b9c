/*
 * Keyboard action listener that starts a sign-up attempt on the activity when the IME reports the
 * Done action.
 */
package app.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class ImeSubmitListener implements TextView.OnEditorActionListener {
    public final SignUpActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        if(id == EditorInfo.IME_ACTION_DONE){
            activity.attemptSignUp();
        }

        // Returning false leaves the event unconsumed, so the keyboard still runs its own default
        // handling for Done and every other action.
        return false;
    }

    public ImeSubmitListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
