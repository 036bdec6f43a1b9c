/*
 * Maps every input, whatever it is, to Boolean FALSE through one shared instance.
 */
package e.i.a.v.login;

public final class ErrorToFalseFunction implements io.reactivex.functions.Function {
	
	public static final ErrorToFalseFunction instance = new ErrorToFalseFunction();
	
	@Override
	public final Object apply(Object t) {
		return Boolean.FALSE;
	}
}
