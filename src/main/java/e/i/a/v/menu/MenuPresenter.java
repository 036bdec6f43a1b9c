/*
 * Holds the menu view and the last exception that the logout task stored for its observer.
 */
package e.i.a.v.menu;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;

import app.common.ValueHolder;

public class MenuPresenter extends ValueHolder<MenuView> {
	
	public KSException exception;
	
	public MenuPresenter(MenuView view) {
		super(view);
	}
}
