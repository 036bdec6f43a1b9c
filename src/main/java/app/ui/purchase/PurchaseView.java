/*
 * Screen callbacks that the purchase presenter uses to report errors and verification outcomes.
 */
package app.ui.purchase;

import app.common.ScreenCallbacks;

public interface PurchaseView extends ScreenCallbacks {

    void showError(String message);

    void onPurchaseVerified();

    void onPurchaseVerifyFailed();
}
