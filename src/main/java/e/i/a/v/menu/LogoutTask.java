/*
 * Runs the SDK configurator's logout step and returns TRUE, or returns FALSE when anything throws.
 */
package e.i.a.v.menu;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class LogoutTask implements Callable {

	public final MenuPresenter presenter;
	
	public LogoutTask(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final Object call() {
		MenuPresenter presenter = this.presenter;
		
		Object result;
		
		try {
			VPNUFacade vpnuFacade = VPNUFacade.getInstance();
			vpnuFacade.getVpnuConfigurator().onLogout();
			
			result = Boolean.TRUE;
		} catch (Exception e) {
			// just report the result to the observer
			presenter.exception = e instanceof KSException ? (KSException) e : new KSException(new KSDefaultResponse(e, -1));
			result = Boolean.FALSE;
		}
		
		return result;
	}
}
