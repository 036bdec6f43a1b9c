/*
 * Maps any throwable to 0, so an Integer stream emits a zero count rather than failing; INSTANCE
 * is shared.
 */
package app.home;

public final class ErrorToZeroHandler implements io.reactivex.functions.Function<Throwable, Integer> {
    public static final ErrorToZeroHandler INSTANCE = new ErrorToZeroHandler();

    public ErrorToZeroHandler() {
    }

    public final Integer apply(Throwable it) {
        return 0;
    }
}
