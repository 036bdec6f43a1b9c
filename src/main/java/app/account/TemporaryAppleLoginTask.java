/*
 * Creates a device-based temporary account and then signs in with it. It checks the domain, sends
 * a "newapple" request with the device-id login and password, and returns authorizeWithLogin for
 * those same credentials. The reply to the creation request is only passed to LogUtils and does
 * not shape the result.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

import java.util.concurrent.Callable;

public final class TemporaryAppleLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String domain;
    public final String affiliateClick;

    public TemporaryAppleLoginTask(AccountAuthorizer client,
                            String domain, String affiliateClick) {
        this.client = client;
        this.domain = domain;
        this.affiliateClick = affiliateClick;
    }

    @Override
    public final Object call() throws KSException {

        // split("\\.") drops trailing empty strings. "host" gives 1 part and fails, and "a." also
        // gives 1 and fails, while "a.b" and ".b" both give 2 and pass. A null domain throws
        // NullPointerException.
        String[] hostSplit = domain.split("\\.");
        if (hostSplit.length <= 1) {
            throw new KSException(new KSDefaultResponse(-999, "Wrong domain for temporary login!"));
        }

        KSRequest kr = client.requestBuilder.buildAuthRequest("newapple");

        String oldPassword = SXDevAppInfoManager.deviceID();

        String oldLogin = "newapple" + oldPassword + "@" + domain;

        kr.putParameterObject("login", oldLogin);
        kr.putParameterObject("password", oldPassword);

        // The affiliate click is added only when it is non-null and non-empty.
        if (affiliateClick != null && !affiliateClick.equals(""))
            kr.putParameterObject("affiliate_click", affiliateClick);

        kr.setUseAccessToken(false);

        KSResponse jr = client.transport.sendRequest(kr);

        LogUtils.prepareJson(jr.getResponseMessage());

        // The creation reply's success flag is not checked, so sign-in proceeds whenever
        // sendRequest returns.
        return client.authorizeWithLogin(oldLogin, oldPassword);
    }

}
