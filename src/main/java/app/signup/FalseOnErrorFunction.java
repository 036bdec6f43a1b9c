package app.signup;

public final class FalseOnErrorFunction implements k.a.j.c_2 {
   public static final FalseOnErrorFunction INSTANCE = new FalseOnErrorFunction();

   @Override
   public final Object a(Object it) {
      return Boolean.FALSE;
   }

}
