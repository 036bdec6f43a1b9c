/*
 * Sends the change-password API request with the old and new password, then checks that the reply
 * parses; the submit listener runs it on a background thread. Both phases write into the shared
 * presenter: first the transport and raw response, then the parsed result or an error. It returns
 * Boolean.TRUE only when both phases succeed. Otherwise it leaves a KSException in presenter.error
 * and returns Boolean.FALSE, which ChangePasswordSubscriber turns into a message.
 */
package app.account.password;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ChangePasswordCallable implements Callable {
    public final String oldPassword;
    public final String newPassword;
    public final ChangePasswordPresenter presenter;

    @Override
    public final Object call() {
        try {
            presenter.transport = VPNUFacade.getInstance().getRequestTransport();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("password", oldPassword);
            hashMap.put("newpassword", newPassword);
            KSRequest buildAPIRequest = VPNUFacade.getInstance().getRequestBuilder().buildAPIRequest("changeaccountpassword", hashMap);
            presenter.response = presenter.transport.sendRequest(buildAPIRequest);
        } catch (Exception e) {
            // Any failure that is not already a KSException is wrapped in one carrying code -1, so
            // presenter.error holds a single type for every failure of this phase.
            presenter.error = e instanceof KSException ? (KSException) e : new KSException(new KSDefaultResponse(e, -1));
            return Boolean.FALSE;
        }
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeSpecialFloatingPointValues();
            builder.serializeNulls();
            // ChangePasswordResponse declares no fields, so this step only checks that the reply
            // message parses; a parse failure is recorded with code 1000 instead.
            presenter.result = builder.create().fromJson(presenter.response.getResponseMessage(), ChangePasswordResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.error = new KSException(new KSDefaultResponse(e, 1000));
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public ChangePasswordCallable(ChangePasswordPresenter changePasswordPresenter, String oldPassword, String newPassword) {
        this.presenter = changePasswordPresenter;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
