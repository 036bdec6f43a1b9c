/*
 * Maps every input, whatever it is, to the integer zero through one shared instance.
 */
package e.i.a.v.login;

public final class ErrorToZeroFunction implements io.reactivex.functions.Function {
	
	public static final ErrorToZeroFunction instance = new ErrorToZeroFunction();
	
	@Override
	public final Object apply(Object t) {
		return 0;
	}
}
