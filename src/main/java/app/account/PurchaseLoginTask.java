/*
 * Logs in with a store purchase. It copies the package name, purchase token and product id from
 * the given purchase JSON into a "purchase_login" auth request, sent with access-token use off,
 * and parses the whole reply into a KSAccountUserInfo.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final JSONObject purchaseData;

    public PurchaseLoginTask(AccountAuthorizer client, JSONObject purchaseData) {
        this.client = client;
        this.purchaseData = purchaseData;
    }

    @Override
    public final Object call() throws KSException {

        KSRequest kr = client.requestBuilder.buildAuthRequest("purchase_login");

        // purchaseData must be non-null, since this call throws NullPointerException before any
        // request is sent.
        purchaseData.toString();

        // A missing packageName is sent explicitly as "".
        kr.putParameterObject("packageName", purchaseData.optString("packageName", ""));
        // The token is read from "token" first, with "purchaseToken" as the fallback. When neither
        // key exists, optString yields "".
        kr.putParameterObject("purchaseToken", purchaseData.optString("token", purchaseData.optString("purchaseToken")));
        // A missing productId likewise defaults to "".
        kr.putParameterObject("productId", purchaseData.optString("productId"));

        kr.setUseAccessToken(false);

        KSResponse jr = client.transport.sendRequest(kr);

        // A reply that is not valid JSON becomes a KSException with code 1000 that carries the
        // parse exception.
        try {
            JSONObject jo = new JSONObject(jr.getResponseMessage());
            final KSAccountUserInfo userInfo = new KSAccountUserInfo(jo);
            return userInfo;
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e,
                    1000));
        }
    }
}
