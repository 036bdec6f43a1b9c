/*
 * Holds the sign-up view, reached as value, plus the state that the background tasks and callbacks
 * share: the logged-in user info, the last SDK error, the servers manager and the list of loaded
 * servers.
 */
package app.signup;

import app.common.ValueHolder;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.ArrayList;
import java.util.List;

public class SignUpPresenter extends ValueHolder<SignUpView> {

    public KSAccountUserInfo userInfo;
    public KSException lastError;
    public VPNUServersManager serversManager;
    public List<VPNUServer> servers = new ArrayList<VPNUServer>();

    public SignUpPresenter(SignUpView value) {
        super(value);
    }
}
