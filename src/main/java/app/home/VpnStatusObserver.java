/*
 * Shows the outcome of a VPN status check on HomePresenter's view. True shows the connected state
 * from holder.vpnConfigurator, holder.statusCode and the last configured server. Unlike the
 * connect and disconnect observers, it never calls onCancel.
 */
package app.home;

public class VpnStatusObserver implements io.reactivex.Observer {
    public final HomePresenter holder;

    public VpnStatusObserver(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(Object aBoolean) {
        // FALSE means holder.error holds the failure, so its response message is shown.
        if ((Boolean) aBoolean) {
            // vpnConfigurator must be set when true arrives, or this line throws.
            holder.value.showConnected(holder.vpnConfigurator,
                    holder.statusCode, holder.vpnConfigurator.getLastConfiguredServer());
        } else {
            holder.value.showError(
                    holder.error.getResponse().getResponseMessage());
        }
    }

    @Override
    public void onComplete() {
        // empty interface implementation
    }

    /**
     * Errors thrown in the stream show their raw message.
     */
    @Override
    public void onError(Throwable e) {
        holder.value.showError(e.getMessage());
    }
}
