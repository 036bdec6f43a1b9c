/*
 * Checks Play purchases with the server SDK on a background thread for PurchasePresenter. Each
 * purchase's original JSON and signature are wrapped in a JSON object and sent as a KSPurchaseItem
 * with a new invoice id. True means every validation call returned; false means one threw a
 * KSException.
 */
package app.ui.purchase;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseValidateCallable implements Callable<Boolean> {

    public final PurchasePresenter presenter;
    public final List<Purchase> purchases;

    public PurchaseValidateCallable(PurchasePresenter presenter, List<Purchase> purchases) {
        this.presenter = presenter;
        this.purchases = purchases;
    }

    @Override
    public final Boolean call() throws JSONException {
        final PurchasePresenter tmp = presenter;
        final List<Purchase> activePurchases = purchases;

        // With an empty list the loop is skipped and true is returned without any server call.
        try {
            Log.d("purchases", "" + activePurchases.size());
            JSONObject json;
            UUID uuid;
            KSPurchaseItem item;
            // Purchases are sent in list order, and the first KSException ends the loop: earlier
            // purchases have already been sent, later ones never are.
            for (int j = 0; j < activePurchases.size(); j++) {
                String receipt = (activePurchases.get(j)).getOriginalJson();
                String signature = (activePurchases.get(j)).getSignature();
                json = new JSONObject();
                json.put("INAPP_PURCHASE_DATA", receipt);
                json.put("INAPP_DATA_SIGNATURE", signature);
                Log.d("purchases", json.toString());
                // A new random UUID is made for each purchase on each call, so retrying the same
                // purchase sends a different invoice id.
                uuid = UUID.randomUUID();
                String invoice_id = uuid.toString();
                boolean autoRenewing = activePurchases.get(j).isAutoRenewing();
                item = new KSPurchaseItem(json.toString(), invoice_id, autoRenewing);
                VPNUFacade.getInstance().getPurchaseManager().validatePurchaseItem(item);
            }
            return true;
        } catch (KSException e) {
            // Kept for the presenter to report the server's message
            tmp.lastException = e;
            return false;
        }
    }
}
