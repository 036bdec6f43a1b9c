package app.home;

/**
 * Takes the Boolean outcome of a connect chain and updates HomePresenter's view. True shows
 * connection step 7 with holder.vpnConfigurator, false shows the response message stored in
 * holder.error, and a stream error shows its own message. onCancel is called first on every path.
 */
public class ConnectResultObserver implements io.reactivex.Observer {
    public final HomePresenter holder;

    public ConnectResultObserver(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(Object result) {
        Boolean isSuccess = (Boolean) result;
        // onCancel runs before either outcome is shown.
        holder.value.onCancel();
        if (isSuccess) {
            // State 7 is passed with the configurator ConnectVpnTask kept.
            holder.value.showConnectionStep(holder.vpnConfigurator, 7);
        } else {
            // FALSE means holder.error holds the failure.
            holder.value.onError(
                    holder.error.getResponse().getResponseMessage());
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // empty interface implementation
    }

    @Override
    public void onError(Throwable e) {
        holder.value.onCancel();
        holder.value.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        // empty interface implementation
    }
}
