package e.i.a.v.login;

/**
 * Maps any input to FALSE. It holds no state, so one shared instance is reused.
 */
public final class ErrorToFalseFunction implements k.a.j.c_2 {
	
	public static final ErrorToFalseFunction instance = new ErrorToFalseFunction();
	
	@Override
	public final Object a(Object t) {
		return Boolean.FALSE;
	}
}
