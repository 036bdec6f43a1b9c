/*
 * Holds the change-password view and the state the background steps share. The callables write the
 * transport, raw response, parsed result and last error here, and the subscribers read the error
 * back to build the message shown.
 */
package app.account.password;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;

import app.common.ValueHolder;

public class ChangePasswordPresenter extends ValueHolder<ChangePasswordView> {
    public KSException error;
    public ChangePasswordResponse result;
    public KSResponse response;
    public KSTransport transport;

    public ChangePasswordPresenter(ChangePasswordView changePasswordView) {
        super(changePasswordView);
    }

}
