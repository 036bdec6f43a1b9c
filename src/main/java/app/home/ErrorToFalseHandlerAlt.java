package app.home;

public final class ErrorToFalseHandlerAlt implements io.reactivex.functions.Function<Throwable, Boolean> {
    public static final ErrorToFalseHandlerAlt INSTANCE = new ErrorToFalseHandlerAlt();

    public ErrorToFalseHandlerAlt() {
    }

    /**
     * Turns any failure into FALSE without keeping the error.
     */
    public final Boolean apply(Throwable it) {
        return Boolean.FALSE;
    }
}
