package app.signup;

public final class ZeroOnErrorFunction implements k.a.j.c_2 {
   public static final ZeroOnErrorFunction INSTANCE = new ZeroOnErrorFunction();

    @Override
    public final Object a(Object it) {
        return 0;
    }

}
