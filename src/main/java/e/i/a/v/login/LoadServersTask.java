/*
 * Fetches the server list through the SDK's servers manager and stores that manager on the
 * presenter. Only servers that are not VPS are added to the presenter's list, and the method
 * returns the list's size. If the SDK's exception is thrown, the exception is stored and the
 * current size is still returned, so a caller always gets a count. A count of zero with a stored
 * exception means the fetch failed before anything was added.
 */
package e.i.a.v.login;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;
import java.util.concurrent.Callable;

public final class LoadServersTask implements Callable {
	
	public final LoginPresenter presenter;
	
	public LoadServersTask(LoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final Object call() {
		LoginPresenter presenter = this.presenter;
		
		Object result;
		
		try {
			presenter.serversManager = VPNUFacade.getInstance().getServersManager();
			List<VPNUServer> allServers = presenter.serversManager.getServers();
			// VPS servers are left out of the list
			for (VPNUServer server : allServers) {
				if (!server.isVps())
					presenter.servers.add(server);
			}
			
			Log.d("login", "Server List: " + presenter.servers.size());
			
			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.serializeNulls();
			builder.enableComplexMapKeySerialization();
			Log.d("login", "response parameters\n" + builder.create().toJson(presenter.servers));
			
			result = presenter.servers.size();
		} catch (KSException e) {
			presenter.exception = e;
			result = presenter.servers.size();
		}
		
		return result;
	}
}
