/*
 * RxJava function that maps any input, such as a stream error, to Integer 0 through autoboxing.
 */
package app.signup;

public final class ZeroOnErrorFunction implements io.reactivex.functions.Function {
   public static final ZeroOnErrorFunction INSTANCE = new ZeroOnErrorFunction();

    @Override
    public final Object apply(Object it) {
        return 0;
    }

}
