package app.home;

/**
 * Ignores the throwable and yields the last cached account status.
 */
public final class StatusFallbackMapper implements k.a.j.c_2 {

    public final HomePresenter holder;

    public StatusFallbackMapper(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public final Object a(Object throwable) {
        return holder.accountStatus;
    }
}
