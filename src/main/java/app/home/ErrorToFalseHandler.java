/*
 * Maps any throwable to false, so a Boolean stream emits false rather than failing; INSTANCE is
 * shared.
 */
package app.home;

public final class ErrorToFalseHandler implements io.reactivex.functions.Function<Throwable, Boolean> {
    public static final ErrorToFalseHandler INSTANCE = new ErrorToFalseHandler();

    public ErrorToFalseHandler() {
    }

    public final Boolean apply(Throwable it) {
        return Boolean.FALSE;
    }
}
