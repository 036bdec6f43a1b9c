/*
 * Runnable that shows the stored message as a toast through the activity's showToast, passing the
 * activity's own activity field as the first argument.
 */
package app.signup;

import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class ShowMessageRunnable implements Runnable {
    public final SignUpActivity activity;
    
    public final String message;

    @Override
    public final void run() {
        
        activity.showToast(activity.activity, message);
    }

    public ShowMessageRunnable(SignUpActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
