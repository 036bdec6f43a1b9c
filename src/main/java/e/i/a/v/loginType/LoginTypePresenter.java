/*
 * Holds the login type view, which the terms query observer calls back into.
 */
package e.i.a.v.loginType;

import app.common.ValueHolder;

public class LoginTypePresenter extends ValueHolder<LoginTypeView> {
	
	public LoginTypePresenter(LoginTypeView view) {
		super(view);
	}
}
