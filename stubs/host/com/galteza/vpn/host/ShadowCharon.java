// Stand-in for the native strongSwan charon library (libandroidbridge) behind the app's JNI class
// IkeV2Manager, which is not here; registered as a Robolectric shadow of that class. No library is
// loaded (the class's static initializer is replaced, so its HEXDIGITS table stays unset). initiate()
// reads the settings text the app writes and, on a thread of its own as charon does, asks the app for
// the certificates and key through the same private methods charon calls back, authenticates the user
// certificate against the trusted CA certificates and the key against the certificate, then sets up the
// tunnel through the BuilderAdapter and reports the charon state through updateStatus.
package com.galteza.vpn.host;

import android.net.VpnService;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2.BuilderAdapter;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2.IkeV2Manager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(IkeV2Manager.class)
public class ShadowCharon {

    /** charon's states as updateStatus reads them. */
    static final int CHILD_SA_UP = 1, AUTH_ERROR = 3, GENERIC_ERROR = 8;

    @RealObject
    private IkeV2Manager manager;
    private BuilderAdapter builder;
    private Thread session;

    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Always succeeds: logfile, loglevels and byod are ignored and no library is loaded, whereas
     * charon's initialization can fail and returns false then.
     */
    @Implementation
    public boolean initializeCharon(VpnService service, IkeV2Manager manager, BuilderAdapter builder,
                                    String logfile, String loglevels, boolean byod) {
        this.builder = builder;
        return true;
    }

    @Implementation
    public void deinitializeCharon() {
        if (session != null) {
            session.interrupt();
        }
        session = null;
        builder = null;
    }

    @Implementation
    public void initiate(String configStr) {
        BuilderAdapter tunnel = builder;
        session = new Thread(() -> call("updateStatus", connect(configStr, tunnel)), "charon");
        session.start();
    }

    /**
     * Does nothing, whereas charon re-checks its connections when the network changes.
     */
    @Implementation
    public void networkChanged(boolean supported) {
    }

    @Implementation
    public static boolean isProposalValid(boolean value, String proposal) {
        // Any non-empty text counts as valid, whereas charon parses the proposal and refuses
        // unknown algorithms.
        return proposal != null && !proposal.isEmpty();
    }

    private int connect(String settings, BuilderAdapter tunnel) {
        // Only the type ikev2-eap-tls can connect, and any other gives GENERIC_ERROR, whereas
        // charon also sets up other VPN types such as ikev2-eap and ikev2-cert.
        if (!"ikev2-eap-tls".equals(setting(settings, "type")) || setting(settings, "server") == null) {
            return GENERIC_ERROR;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate user = null;
            for (byte[] encoded : (byte[][]) call("getUserCertificate")) {
                user = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded));
            }
            PrivateKey key = (PrivateKey) call("getUserKey");
            byte[][] trusted = (byte[][]) call("getTrustedCertificates");
            if (user == null || key == null || trusted == null || !issuedByTrusted(factory, user, trusted)) {
                return AUTH_ERROR;
            }
            byte[] challenge = settings.getBytes(StandardCharsets.UTF_8);
            Signature signature = Signature.getInstance("SHA256with" + key.getAlgorithm());
            signature.initSign(key);
            signature.update(challenge);
            byte[] signed = signature.sign();
            signature.initVerify(user.getPublicKey());
            signature.update(challenge);
            if (!signature.verify(signed)) {
                return AUTH_ERROR;
            }
        } catch (Exception e) {
            return AUTH_ERROR;
        }
        // The server's traffic selectors and virtual IP, as a gateway that routes everything hands out.
        if (tunnel == null || !tunnel.addAddress("10.10.0.2", 32) || !tunnel.addRoute("0.0.0.0", 0)
                || !tunnel.addDnsServer("10.10.0.1") || !tunnel.setMtu(1400) || tunnel.establish() < 0) {
            return GENERIC_ERROR;
        }
        return CHILD_SA_UP;
    }

    private static boolean issuedByTrusted(CertificateFactory factory, X509Certificate user, byte[][] trusted) throws Exception {
        for (byte[] encoded : trusted) {
            try {
                user.verify(factory.generateCertificate(new ByteArrayInputStream(encoded)).getPublicKey());
                user.checkValidity();
                return true;
            } catch (java.security.GeneralSecurityException ignored) {
            }
        }
        return false;
    }

    /** A value of the "connection" section of the settings text, or null. */
    private static String setting(String settings, String key) {
        Matcher value = Pattern.compile("(?m)^" + key + "=\"(.*)\"$").matcher(settings);
        return value.find() && !value.group(1).isEmpty() ? value.group(1) : null;
    }

    /** An upcall into the app, as charon makes it through JNI (private methods included). */
    private Object call(String name, Object... args) {
        try {
            for (Method method : IkeV2Manager.class.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(manager, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
