package app.account;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSPurchaseManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

import app.vpn.request.CallbackCallable;
import app.vpn.request.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Provides rest api to purchase
 */
public class PurchaseManager implements KSPurchaseManager {

    public KSTransport transport;
    public final KSRequestBuilder requestBuilder;

    /**
     * Async analog of {@link PurchaseManager#validatePurchaseItem(KSPurchaseItem)}.
     *
     * @param item     the purchase item what need to be validated
     * @param callback {@link VPNUCallback}
     */
    @Override
    public Future<Boolean> validatePurchaseItemAsync(KSPurchaseItem item, VPNUCallback<Boolean> callback) {
        // This overload always sends the purchase type "google_play_purch", the same default the
        // synchronous one-argument form uses.
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new ValidateTask(this, item, "google_play_purch"), callback));
    }

    /**
     * Validates purchase item
     *
     * @param item     the purchase item what need to be validated
     * @param purchase type of purchase
     * @param callback {@link VPNUCallback}
     */
    @Override
    public Future<Boolean> validatePurchaseItemAsync(KSPurchaseItem item, String purchase, VPNUCallback<Boolean> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new ValidateTask(this, item, purchase), callback));
    }

    public TaskExecutor taskExecutor;

    public PurchaseManager(KSTransport transport) {
        this.transport = transport;
        this.requestBuilder = transport.getRequestBuilder();
        // A cached pool gives each validation its own thread when none is idle, so one slow server
        // round trip does not hold up other validations.
        ExecutorService executorService = Executors.newCachedThreadPool();
        taskExecutor = new TaskExecutor(executorService);
    }

    /**
     * Send purchase data to server.
     *
     * @param item {@link KSPurchaseItem} for validating.
     * @return Returns {@code true} if data was successfully submitted.
     * @throws KSException describe failed error, also for a {@link KSPurchaseItem} with bad data.
     */
    @Override
    public boolean validatePurchaseItem(KSPurchaseItem item) throws KSException {
        return validatePurchaseItem(item, "google_play_purch");
    }

    @Override
    public boolean validatePurchaseItem(KSPurchaseItem item, String purchaseType) throws KSException {
        // A null item, or an empty purchase ID or receipt, fails here with localized error 343
        // before any request is built or sent.
        if (item == null || TextUtils.isEmpty(item.getPurchaseID()) || TextUtils.isEmpty(item.getReceipt())) {
            throw transport.getLocalizedException(343);
        }

        KSRequest request = requestBuilder.buildAPIRequest("apppurchase");
        request.putParameterObject("purchaseid", item.getPurchaseID());
        request.putParameterObject("receipt", item.getReceipt());
        request.putParameterObject("purch_type", purchaseType);
        // Flags go to the server as the strings "1" and "0", not as booleans.
        request.putParameterObject("autoRenewing", item.isSubscription() ? "1" : "0");
        request.putParameterObject("charge", item.isNeedCharge() ? "1" : "0");
        // A null additional-info map adds nothing. Its entries are put after the fixed parameters,
        // using the same putParameterObject call.
        if (item.getAdditionalInfo() != null) {
            for (Map.Entry<String, String> extra : item.getAdditionalInfo().entrySet()) {
                request.putParameterObject(extra.getKey(), extra.getValue());
            }
        }

        // false means the server answered but did not report success. It is returned, not thrown.
        return transport.sendRequest(request).isResultSuccessful();
    }
}
