package app.home;

public class ConnectObserver implements k.a.c_2 {
    public final HomePresenter holder;

    public ConnectObserver(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public void a(k.a.h.b disposable) {
    }

    @Override
    public void d(Object aBoolean) {
        // FALSE means holder.error holds the failure, so its response message is shown.
        if ((Boolean) aBoolean) {
            holder.view.showConnected(holder.vpnConfigurator,
                    holder.statusCode, holder.vpnConfigurator.getLastConfiguredServer());
        } else {
            holder.view.showError(
                    holder.error.getResponse().getResponseMessage());
        }
    }

    @Override
    public void c() {
        // empty interface implementation
    }

    /**
     * Errors thrown in the stream show their raw message.
     */
    @Override
    public void b(Throwable e) {
        holder.view.showError(e.getMessage());
    }
}
