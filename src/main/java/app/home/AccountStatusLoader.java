/*
 * Loads the account status from the VPN SDK's account manager as a Callable and stores the manager
 * and the status on the shared HomePresenter. A KSException is not thrown: it is saved in
 * holder.error, and the status stored earlier is returned instead, which is null if none was ever
 * loaded.
 */
package app.home;

import android.util.Log;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.concurrent.Callable;

public final class AccountStatusLoader implements Callable<KSAccountStatus> {

    public final HomePresenter holder;

    public AccountStatusLoader(HomePresenter holder) {
        this.holder = holder;
    }

    @Override
    public final KSAccountStatus call() {
        try {
            // The manager is assigned to the holder before getStatus runs, so it stays cached even
            // when getStatus throws.
            holder.accountStatus = (holder.accountManager = VPNUFacade.getInstance().getAccountManager()).getStatus();
            // pretty-printing JSON builder for the debug log
            Log.d("home", "response parameters\n" + new com.google.gson.GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create().toJson(holder.accountStatus));
            return holder.accountStatus;
        } catch (KSException e) {
            holder.error = e;
            return holder.accountStatus;
        }
    }
}
