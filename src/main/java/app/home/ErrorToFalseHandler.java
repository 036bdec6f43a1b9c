package app.home;

public final class ErrorToFalseHandler implements k.a.j.c_2<Throwable, Boolean> {
    public static final ErrorToFalseHandler INSTANCE = new ErrorToFalseHandler();

    public ErrorToFalseHandler() {
    }

    /**
     * Turns any failure into FALSE without keeping the error.
     */
    public final Boolean a(Throwable it) {
        return Boolean.FALSE;
    }
}
