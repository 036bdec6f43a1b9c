package app.home;

public final class ErrorToZeroHandler implements k.a.j.c_2<Throwable, Integer> {
    public static final ErrorToZeroHandler INSTANCE = new ErrorToZeroHandler();

    public ErrorToZeroHandler() {
    }

    /**
     * Turns any failure into 0, the same value as an empty server list.
     */
    public final Integer a(Throwable it) {
        return 0;
    }
}
