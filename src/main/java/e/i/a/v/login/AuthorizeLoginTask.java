/*
 * Signs in with an email and password and reports the outcome as a Boolean. On success the
 * returned account info is kept on the presenter and logged as JSON. If the SDK's exception is
 * thrown, that exception is kept there instead and FALSE is returned.
 */
package e.i.a.v.login;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class AuthorizeLoginTask implements Callable {
	
	public final LoginPresenter presenter;
	public final String email;
	public final String password;
	
	public AuthorizeLoginTask(LoginPresenter presenter, String email, String password) {
		this.presenter = presenter;
		this.email = email;
		this.password = password;
	}
	
	@Override
	public final Object call() {
		LoginPresenter presenter = this.presenter;
		String email = this.email;
		String password = this.password;
		
		Object result;
		
		try {
			// The info is stored on the shared presenter before TRUE is returned, because the
			// observer reads it from there and not from the emitted value.
			presenter.userInfo = VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, password);
			
			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.serializeNulls();
			builder.enableComplexMapKeySerialization();
			Log.d("login", "response parameters\n" + builder.create().toJson(presenter.userInfo));
			
			result = Boolean.TRUE;
		} catch (KSException e) {
			presenter.exception = e;
			result = Boolean.FALSE;
		}
		
		return result;
	}
}
