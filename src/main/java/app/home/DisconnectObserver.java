package app.home;

public class DisconnectObserver implements k.a.c_2 {
    public final HomePresenter holder;

    public DisconnectObserver(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public void d(Object result) {
        Boolean isSuccess = (Boolean) result;
        // onCancel runs before either outcome is shown.
        holder.view.onCancel();
        if (isSuccess) {
            // State 7 is passed with the configurator kept for disconnecting.
            holder.view.showConnectionStep(holder.disconnectConfigurator, 7);
        } else {
            // FALSE means holder.error holds the failure.
            holder.view.onError2(
                    holder.error.getResponse().getResponseMessage());
        }
    }

    @Override
    public void a(k.a.h.b disposable) {
        // empty interface implementation
    }

    @Override
    public void b(Throwable e) {
        holder.view.onCancel();
        holder.view.showError(e.getMessage());
    }

    @Override
    public void c() {
        // empty interface implementation
    }
}
