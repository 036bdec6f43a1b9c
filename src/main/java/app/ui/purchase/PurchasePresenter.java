/*
 * Presenter for the purchase screen that reports to the view held in value. validatePurchases puts
 * the view in its retry state, runs PurchaseValidateCallable on an I/O thread and delivers the
 * Boolean outcome on the main thread. For a failed outcome it reads lastException, which the
 * callable fills in before it returns false. submitPurchaseRequest sends the stored account and
 * plan preferences as a GraphQL query through the shared Apollo client.
 */
package app.ui.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.galteza.vpn.VPNApplication;

import app.graphql.MobileSubscriptionQuery;
import app.common.ValueHolder;
import app.network.ApiClient;

import java.util.List;

public class PurchasePresenter extends ValueHolder<PurchaseView> {

    /**
     * PurchaseValidateCallable writes this on the I/O thread when validation throws a KSException,
     * and onNext later reads it on the main thread.
     */
    public KSException lastException;

    public PurchasePresenter(PurchaseView view) {
        super(view);
    }

    /**
     * Ends the view's current work by calling its onComplete.
     */
    public void clearState() {
        value.onComplete();
    }

    public void validatePurchases(List<Purchase> purchases) {
        value.onRetry();
        PurchaseValidateCallable callable = new PurchaseValidateCallable(this, purchases);
        // subscribeOn moves the blocking validation off the main thread and observeOn brings the
        // result back for the view calls. onErrorReturn turns an upstream error, such as a
        // JSONException from the callable, into false.
        io.reactivex.Single.fromCallable(callable).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(PurchaseErrorHandler.INSTANCE).subscribe(
                new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        value.onCancel();
                        value.showError(t.getMessage());
                    }

                    @Override
                    public void onNext(Object purchaseValid) {
                        // True means every purchase was sent without a KSException; false means
                        // the callable caught one or the stream's error was mapped.
                        if ((Boolean) purchaseValid) {
                            value.onPurchaseVerified();
                        } else {
                            value.onCancel();
                            // The text shown is the response message carried by the stored
                            // KSException.
                            PurchasePresenter.this.value.showError(lastException.getResponse().getResponseMessage());
                        }
                    }
                });
    }

    public void submitPurchaseRequest(Context context) {
        final String STR = MobileSubscriptionQuery.QUERY_DOCUMENT;
        // All five values come from the same preferences file, and a missing key gives the empty
        // string, so the checkNotNull calls below still pass. For example, with no AMOUNT saved,
        // amount is "" and is sent as is.
        SharedPreferences emailPref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        emailPref.edit();
        String email = emailPref.getString("EMAIL", "");

        SharedPreferences passwordPref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        passwordPref.edit();
        String password = passwordPref.getString("PASSWORD", "");

        SharedPreferences typePref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        typePref.edit();
        String type = typePref.getString("PURCHASE_PLAN", "");

        SharedPreferences amountPref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        amountPref.edit();
        String amount = amountPref.getString("AMOUNT", "");

        SharedPreferences currencyPref = VPNApplication.instance.getSharedPreferences(
                "EasyPreferencePref", Context.MODE_PRIVATE);
        currencyPref.edit();
        String currency = currencyPref.getString("CURRENCY", "");

        com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(password, "password == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(type, "type == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(amount, "amount == null");

        // The arguments go in the order email, password, type, currency, amount, which is not the
        // order in which they were read.
        MobileSubscriptionQuery mobileSubscriptionRegQuery =
                new MobileSubscriptionQuery(email, password, type, currency, amount);

        // enqueue starts the call asynchronously and returns at once; the outcome arrives in the
        // callback.
        com.apollographql.apollo.ApolloQueryCall apolloCall = ApiClient.getInstance().getClient(context).query(mobileSubscriptionRegQuery);
        com.apollographql.apollo.ApolloCall.Callback callback = new com.apollographql.apollo.ApolloCall.Callback<MobileSubscriptionQuery.Data>() {
            @Override
            public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
                // A failed call is only logged, and the view is not notified.
                Log.d("purchase", e.getMessage());
            }

            @Override
            public void onResponse(com.apollographql.apollo.api.Response<MobileSubscriptionQuery.Data> response) {
                // Every response, whatever data or errors it carries, calls onPurchaseVerifyFailed
                // on the view.
                PurchasePresenter.this.value.onPurchaseVerifyFailed();
            }
        };
        apolloCall.enqueue(callback);
    }
}
