// Stand-in for Google Play Billing's BillingClient: the Play billing service is not available
// here. The catalog comes from skus.json beside this file (a classpath resource); every purchase
// flow ends unpaid (ERROR, the payment was not completed) unless a test called setNextPurchaseSucceeds(true) first.
// Callbacks arrive on the main thread, as with the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    private static volatile boolean nextPurchaseSucceeds;
    private static KeyPair signingKeys;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here, while the real client needs it to bind to the Play billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the next purchase flow pays for its product instead of ending unpaid (ERROR).
     * Applies to one flow.
     */
    public static void setNextPurchaseSucceeds(boolean succeeds) {
        nextPurchaseSucceeds = succeeds;
    }

    /** For tests only: the base64 X.509 RSA public key that verifies purchase signatures. */
    public static synchronized String getSigningPublicKey() throws GeneralSecurityException {
        return Base64.encodeToString(keys().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Setup always succeeds at once here and onBillingServiceDisconnected is never called, while
     * the real client reports a failed setup and calls it when the service connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        connected = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!connected) {
            post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        post(() -> {
            List<SkuDetails> found = new ArrayList<>();
            try {
                JSONArray catalog = new JSONArray(readCatalog());
                for (int i = 0; i < catalog.length(); i++) {
                    JSONObject product = catalog.getJSONObject(i);
                    if (product.optString("type").equals(params.skuType)
                            && params.skusList != null && params.skusList.contains(product.optString("productId"))) {
                        found.add(new SkuDetails(product.toString()));
                    }
                }
            } catch (IOException | JSONException e) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR, e.toString()), null);
                return;
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult launch;
        if (!connected) {
            launch = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        } else if (params == null || params.skuDetails == null) {
            launch = result(BillingResponseCode.DEVELOPER_ERROR, "No SKU details given");
        } else {
            launch = result(BillingResponseCode.OK, "");
        }
        if (launch.getResponseCode() != BillingResponseCode.OK) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(launch, null));
            return launch;
        }
        boolean pays = nextPurchaseSucceeds;
        nextPurchaseSucceeds = false;
        if (!pays) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.ERROR, "Payment not completed"), null));
            return launch;
        }
        final List<Purchase> purchases;
        try {
            purchases = Collections.singletonList(pay(activity.getPackageName(), params.skuDetails.json));
        } catch (JSONException | GeneralSecurityException e) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.DEVELOPER_ERROR, e.toString()), null));
            return launch;
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        return launch;
    }

    private static Purchase pay(String packageName, JSONObject sku) throws JSONException, GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] token = new byte[32];
        random.nextBytes(token);
        JSONObject data = new JSONObject();
        data.put("orderId", String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d",
                random.nextInt(10000), random.nextInt(10000), random.nextInt(10000), random.nextInt(100000)));
        data.put("packageName", packageName);
        data.put("productId", sku.optString("productId"));
        data.put("purchaseTime", System.currentTimeMillis());
        data.put("purchaseState", 0);
        data.put("purchaseToken", Base64.encodeToString(token, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING));
        data.put("autoRenewing", "subs".equals(sku.optString("type")));
        data.put("acknowledged", false);
        String json = data.toString();
        Signature signer = Signature.getInstance("SHA1withRSA");
        synchronized (BillingClient.class) {
            signer.initSign(keys().getPrivate());
        }
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        return new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    /**
     * The key pair is made once per process, so a signature verifies only against
     * getSigningPublicKey from the same run, never against the app's license key from Google Play.
     */
    private static KeyPair keys() throws GeneralSecurityException {
        if (signingKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            signingKeys = generator.generateKeyPair();
        }
        return signingKeys;
    }

    private static String readCatalog() throws IOException {
        try (InputStream in = BillingClient.class.getResourceAsStream("skus.json")) {
            if (in == null) {
                throw new IOException("skus.json not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is a no-op here, while the real client turns on pending purchases, which this stub
         * never reports.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The client is built without checks here, while the real build throws
         * IllegalArgumentException when no listener was set or enablePendingPurchases was not
         * called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
