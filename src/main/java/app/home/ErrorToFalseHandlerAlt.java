package app.home;

public final class ErrorToFalseHandlerAlt implements k.a.j.c_2<Throwable, Boolean> {
    public static final ErrorToFalseHandlerAlt INSTANCE = new ErrorToFalseHandlerAlt();

    public ErrorToFalseHandlerAlt() {
    }

    /**
     * Turns any failure into FALSE without keeping the error.
     */
    public final Boolean a(Throwable it) {
        return Boolean.FALSE;
    }
}
