/*
 * Screen callbacks that the login flow calls to show the signed-in account info or the loaded
 * server list.
 */
package e.i.a.v.login;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;

import app.common.ScreenCallbacks;

public interface LoginView extends ScreenCallbacks {
	
	void showUserInfo(KSAccountUserInfo userInfo);
	
	void showServers(List<VPNUServer> servers);
}
