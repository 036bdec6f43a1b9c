/*
 * Shows the result of a disconnect chain on HomePresenter's view. True shows the disconnected
 * status with presenter.stopConfigurator, false shows the message held in presenter.error or a
 * fallback, and a stream error shows its own message. onCancel runs first on every path.
 */
package app.home;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;

public class DisconnectResultObserver implements io.reactivex.Observer<Boolean> {
    public final HomePresenter presenter;

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled from here.
     */
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    public void onNext(Boolean t) {
        this.presenter.value.onCancel();
        if (t) {
            // True means the stop task succeeded, so the configurator it stored is passed on.
            this.presenter.value.showConfigured(this.presenter.stopConfigurator, VpnStatus.VpnStatusCode.VPN_DISCONNECTED);
        } else {
            VpnView vpnView = this.presenter.value;
            String message;
            // A KSException may carry no response, so a fixed fallback text is shown in that case.
            if (this.presenter.error.getResponse() != null) {
                message = this.presenter.error.getResponse().getResponseMessage();
            } else {
                message = "Something went wrong";
            }
            vpnView.showError(message);
        }
    }

    /**
     * The throwable's own message is shown, and it may be null.
     */
    public void onError(Throwable e) {
        this.presenter.value.onCancel();
        this.presenter.value.showError(e.getMessage());
    }

    public void onComplete() {
    }

    public DisconnectResultObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
