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
        ChangePasswordPresenter changePasswordPresenter = this.presenter;
        String str = this.oldPassword;
        String str2 = this.newPassword;
        try {
            changePasswordPresenter.transport = VPNUFacade.getInstance().getRequestTransport();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("password", str);
            hashMap.put("newpassword", str2);
            KSRequest buildAPIRequest = VPNUFacade.getInstance().getRequestBuilder().buildAPIRequest("changeaccountpassword", hashMap);
            changePasswordPresenter.response = changePasswordPresenter.transport.sendRequest(buildAPIRequest);
        } catch (Exception e) {
            changePasswordPresenter.error = e instanceof KSException ? (KSException) e : new KSException(new KSDefaultResponse(e, -1));
            return Boolean.FALSE;
        }
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeSpecialFloatingPointValues();
            builder.serializeNulls();
            changePasswordPresenter.result = builder.create().fromJson(changePasswordPresenter.response.getResponseMessage(), ChangePasswordResponse.class);
        } catch (Exception e2) {
            e2.printStackTrace();
            changePasswordPresenter.error = new KSException(new KSDefaultResponse(e2, 1000));
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public ChangePasswordCallable(ChangePasswordPresenter changePasswordPresenter, String str, String str2) {
        this.presenter = changePasswordPresenter;
        this.oldPassword = str;
        this.newPassword = str2;
    }
}
