/*
 * State for the forgot-password flow: the view, the KSException that RecoverPasswordTask stores
 * for ForgotPasswordObserver, and a flag holding the last recovery result.
 */
package app.forgotpassword;

import app.common.ValueHolder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

public class ForgotPasswordPresenter extends ValueHolder<ForgotPasswordView> {
    public KSException error = null;
    public boolean recovered = false;

    public ForgotPasswordPresenter(ForgotPasswordView value) {
        super(value);
    }
}
