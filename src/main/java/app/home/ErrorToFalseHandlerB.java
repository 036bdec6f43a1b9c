package app.home;

public final class ErrorToFalseHandlerB implements k.a.j.c_2<Throwable, Boolean> {
    public static final ErrorToFalseHandlerB INSTANCE = new ErrorToFalseHandlerB();

    public ErrorToFalseHandlerB() {
    }

    /**
     * Turns any failure into FALSE without keeping the error.
     */
    public final Boolean a(Throwable it) {
        return Boolean.FALSE;
    }
}
