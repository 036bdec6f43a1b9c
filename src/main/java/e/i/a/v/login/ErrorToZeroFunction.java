package e.i.a.v.login;

/**
 * Maps any input to 0. It holds no state, so one shared instance is reused.
 */
public final class ErrorToZeroFunction implements k.a.j.c_2 {
	
	public static final ErrorToZeroFunction instance = new ErrorToZeroFunction();
	
	@Override
	public final Object a(Object t) {
		return 0;
	}
}
