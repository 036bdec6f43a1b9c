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

    public KSException lastException;

    public PurchasePresenter(PurchaseView view) {
        super(view);
    }

    public void clearState() {
        value.onComplete();
    }

    public void validatePurchases(List<Purchase> purchases) {
        value.onRetry();
        PurchaseValidateCallable callable = new PurchaseValidateCallable(this, purchases);
        new k.a.k.e.b.a<>(callable).b().f(k.a.l.a.b).a(k.a.g.a.a.a()).b(PurchaseErrorHandler.INSTANCE).d(
                new k.a.c_2() {
                    @Override
                    public void a(k.a.h.b d) {
                    }

                    @Override
                    public void c() {
                    }

                    @Override
                    public void b(Throwable t) {
                        value.onCancel();
                        value.showError(t.getMessage());
                    }

                    @Override
                    public void d(Object purchaseValid) {
                        if ((Boolean) purchaseValid) {
                            value.onPurchaseVerified();
                        } else {
                            value.onCancel();
                            PurchasePresenter.this.value.showError(lastException.getResponse().getResponseMessage());
                        }
                    }
                });
    }

    public void submitPurchaseRequest(Context context) {
        final String STR = MobileSubscriptionQuery.QUERY_DOCUMENT;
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

        e.a.a.a.u.o_2.a(email, "email == null");
        e.a.a.a.u.o_2.a(password, "password == null");
        e.a.a.a.u.o_2.a(type, "type == null");
        e.a.a.a.u.o_2.a(currency, "currency == null");
        e.a.a.a.u.o_2.a(amount, "amount == null");

        MobileSubscriptionQuery mobileSubscriptionRegQuery =
                new MobileSubscriptionQuery(email, password, type, currency, amount);

        e.a.a.f apolloCall = ApiClient.getInstance().createApolloClient(context).a(mobileSubscriptionRegQuery);
        e.a.a.b.a callback = new e.a.a.b.a<MobileSubscriptionQuery.Data>() {
            @Override
            public void a(e.a.a.j.b e) {
                Log.d("purchase", e.getMessage());
            }

            @Override
            public void b(e.a.a.a.p_2<MobileSubscriptionQuery.Data> response) {
                PurchasePresenter.this.value.onPurchaseVerifyFailed();
            }
        };
        ((e.a.a.n.f) apolloCall).c(callback);
    }
}
