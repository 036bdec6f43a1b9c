package app.home;

public final class ErrorToFalseHandlerB implements io.reactivex.functions.Function<Throwable, Boolean> {
    public static final ErrorToFalseHandlerB INSTANCE = new ErrorToFalseHandlerB();

    public ErrorToFalseHandlerB() {
    }

    /**
     * Turns any failure into FALSE without keeping the error.
     */
    public final Boolean apply(Throwable it) {
        return Boolean.FALSE;
    }
}
