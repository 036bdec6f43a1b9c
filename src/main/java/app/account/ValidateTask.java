/*
 * Wraps one validation request as a Callable: call() runs PurchaseManager.validatePurchaseItem
 * with the stored item and purchase type, returning its boolean and letting any KSException
 * propagate.
 */
package app.account;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem;

import java.util.concurrent.Callable;

public class ValidateTask implements Callable {
    public final PurchaseManager manager;
    public final KSPurchaseItem item;
    public final String purchType;
    
    public ValidateTask(PurchaseManager manager, KSPurchaseItem item, String purchType) {
        this.manager = manager;
        this.item = item;
        this.purchType = purchType;
    }
    
    @Override
    public Object call() throws Exception {
        return manager.validatePurchaseItem(item, purchType);
    }
}
