package app.auth;

/**
 * Holds no state, so the shared INSTANCE serves every caller.
 */
public final class ReturnFalseCallback implements k.a.j.c_2 {
    public static final ReturnFalseCallback INSTANCE = new ReturnFalseCallback();

    @Override
    public final Object a(Object error) {
        // Whatever it receives, the result is always FALSE.
        return Boolean.FALSE;
    }
}
