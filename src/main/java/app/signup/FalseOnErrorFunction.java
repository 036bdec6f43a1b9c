/*
 * RxJava function that maps any input, such as a stream error, to Boolean.FALSE, through one
 * shared instance.
 */
package app.signup;

public final class FalseOnErrorFunction implements io.reactivex.functions.Function {
   public static final FalseOnErrorFunction INSTANCE = new FalseOnErrorFunction();

   @Override
   public final Object apply(Object it) {
      return Boolean.FALSE;
   }

}
