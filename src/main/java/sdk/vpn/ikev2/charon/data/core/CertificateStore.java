/*
 * Collects the device's trusted X.509 CA certificates into a table keyed by alias, filling it at
 * most once per instance, with Holder.INSTANCE as the one shared instance. load() holds the write
 * lock for the whole check-and-fill, so callers that arrive at the same time wait and only the
 * first one reads the key store.
 */
package sdk.vpn.ikev2.charon.data.core;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The device's trusted CA certificates (the "AndroidCAStore" key store) by alias, loaded once on
 * the first load(). Where that key store is missing the table stays empty.
 */
public class CertificateStore {

    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public Hashtable<String, X509Certificate> certificates = new Hashtable<String, X509Certificate>();
    /**
     * Set before the key store is read, so a load that throws is never tried again, and the table
     * keeps whatever entries were added before the failure.
     */
    private boolean loaded;

    public static class Holder {
        public static final CertificateStore INSTANCE = new CertificateStore();
    }

    public void load() {
        readWriteLock.writeLock().lock();
        try {
            if (loaded) {
                return;
            }
            loaded = true;
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null, null);
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate certificate = store.getCertificate(alias);
                // Entries that are not X.509 certificates are left out of the table.
                if (certificate instanceof X509Certificate) {
                    certificates.put(alias, (X509Certificate) certificate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }
}
