/*
 * Holds the home screen's view in value, plus public fields shared between background tasks and
 * main-thread observers. ConnectVpnTask sets vpnConfigurator and vpnStatus, DisconnectVpnTask sets
 * stopConfigurator, LoadServersTask sets serversManager and servers, and failing tasks set error.
 * A task must finish before an observer reads what it set.
 */
package app.home;

import app.common.ValueHolder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAccountManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HomePresenter extends ValueHolder<VpnView> {
    public VPNUConfigurator configurator;
    public VPNUConfigurator vpnConfigurator;
    public VPNUConfigurator stopConfigurator;
    public VpnStatus vpnStatus;
    /**
     * Holds the last KSException a task stored; it is overwritten, never cleared here, so it can
     * come from an earlier call.
     */
    public KSException error;
    public KSAccountManager accountManager;
    public KSAccountStatus accountStatus = null;
    public VPNUServersManager serversManager;
    public List<VPNUServer> servers = new ArrayList();
    public int serverCount = 0;
    public int statusCode;
    public retrofit2.Call<ResponseBody> registerCall;

    public HomePresenter(VpnView value) {
        super(value);
    }

    public void loadAccountStatus() {
        // The loader runs on the io scheduler and results arrive on the main thread. onErrorReturn
        // sits after observeOn, so StatusFallbackMapper also runs on the main thread, and its
        // value reaches onNext like a normal status.
        io.reactivex.Single.fromCallable(new AccountStatusLoader(this)).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(new StatusFallbackMapper(this)).subscribe(new io.reactivex.Observer<KSAccountStatus>() {
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            public void onNext(KSAccountStatus t) {
                HomePresenter.this.value.showAccountStatus(t);
            }

            public void onError(Throwable e) {
                HomePresenter.this.value.onError(HomePresenter.this.error.getResponse().getResponseMessage());
            }

            public void onComplete() {
            }
        });
    }
}
