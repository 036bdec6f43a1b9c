/*
 * Holds the login view and the state that the login and server tasks write and their observers
 * read: the account info, the servers manager, the server list and the last SDK exception.
 */
package e.i.a.v.login;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.ArrayList;
import java.util.List;

import app.common.ValueHolder;

public class LoginPresenter extends ValueHolder<LoginView> {
	
	public KSAccountUserInfo userInfo;
	
	public VPNUServersManager serversManager;
	public List<VPNUServer>  servers = new ArrayList<>();
	
	public KSException exception;
	
	public LoginPresenter(LoginView view) {
		super(view);
	}
}
