/*
 * Maps every input, whatever it is, to Boolean FALSE through one shared instance.
 */
package e.i.a.v.menu;

public final class MenuErrorToFalseFunction implements io.reactivex.functions.Function {
	
	public static final MenuErrorToFalseFunction instance = new MenuErrorToFalseFunction();
	
	@Override
	public final Object apply(Object t) {
		return Boolean.FALSE;
	}
}
