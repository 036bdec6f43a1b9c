/*
 * RxJava error mapper that ignores the error it receives and returns the account status currently
 * stored on the HomePresenter.
 */
package app.home;

public final class StatusFallbackMapper implements io.reactivex.functions.Function {

    public final HomePresenter holder;

    public StatusFallbackMapper(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object throwable) {
        return holder.accountStatus;
    }
}
