/*
 * Runs an IKEv2 VPN connection through native charon methods and turns the engine's numeric states
 * into VpnStatus codes for a listener. start() sets up the engine and builds its option strings
 * from an IkeProfile, then blocks on a StartWaiter semaphore until updateStatus() reports success
 * or failure, trying at most twice. The certificate and key helpers read from the same current
 * profile. A non-null mCurrentProfile marks the engine as started, which gates stop() and
 * notifyNetworkChanged(). The connected flag decides whether later state changes are published.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.Log;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

import sdk.vpn.ikev2.charon.data.core.CertificateStore;
import sdk.vpn.ikev2.charon.data.core.IkeOptions;
import lib.sdk.core.vpn.engine.ikev2.IkeProfile;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.PEMKeyPair;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;

public class IkeV2Manager {
    private static final String LOG_TAG = "IkeV2Manager";

    /**
     * Engine state codes that updateStatus() switches on; any other value reaches its default
     * branches.
     */
    private static final int STATE_CHILD_SA_UP = 1;
    private static final int STATE_CHILD_SA_DOWN = 2;
    private static final int STATE_AUTH_ERROR = 3;
    private static final int STATE_PEER_AUTH_ERROR = 4;
    private static final int STATE_LOOKUP_ERROR = 5;
    private static final int STATE_UNREACHABLE_ERROR = 6;
    private static final int STATE_CERTIFICATE_UNAVAILABLE = 7;
    private static final int STATE_GENERIC_ERROR = 8;

    /**
     * Of these levels, only LOG_LEVEL_SILENT and LOG_LEVEL_DEFAULT are written into the initialize
     * options.
     */
    private static final int LOG_LEVEL_SILENT = -1;
    private static final int LOG_LEVEL_BASIC = 0;
    private static final int LOG_LEVEL_DEFAULT = 1;
    private static final int LOG_LEVEL_DETAIL = 2;
    private static final int LOG_LEVEL_RAW_DATA_ENABLED = 3;
    private static final int LOG_LEVEL_FULL = 4;

    /**
     * start() makes at most RETRY_COUNT attempts and sleeps RETRY_DELAY milliseconds before each
     * one, the first included, so two failures take at least three seconds.
     */
    private static final int RETRY_COUNT = 2;
    private static final int RETRY_DELAY = 1500;

    static {
        /* native bridge behind the charon methods below */
        System.loadLibrary("androidbridge");
    }

    /**
     * Lowercase digits indexed by nibble value in bytesToHex().
     */
    private static final char[] HEXDIGITS = "0123456789abcdef".toCharArray();

    private Context context;
    private IkeProfile mCurrentProfile;
    private VpnStatus currentStatus;

    /**
     * Set only after initializeCharon() succeeds; the next attempt in start() tears the engine
     * down first when it is set.
     */
    private boolean charonInited;
    /**
     * True once a start succeeds; while false, handleCurrentStatus() publishes nothing, and status
     * 1 or 9 clears it.
     */
    private boolean connected;
    private VpnStatusChangedListener vpnStatusChangedListener;
    private BuilderAdapter mBuilderAdapter;
    /**
     * Non-null only while start() is running, so state changes after start returns only update the
     * status.
     */
    private StartWaiter startListener;

    private int retriesDone;
    /**
     * Server address of the latest attempt; reset to null at the start of start().
     */
    private String lastIp;

    public IkeV2Manager(Context context) {
        this.context = context;
        // Status 1 is the idle code that stop() also publishes.
        this.currentStatus = new VpnStatus(1);

        if (Security.getProperty("SC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public String getLastIp() {
        return lastIp;
    }

    /**
     * Each byte becomes two characters, high nibble first; masking with 0xFF maps a negative byte
     * such as -91 to 165, and 165 >> 4 = 10 and 165 & 0xF = 5 give "a5".
     */
    public static String bytesToHex(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for ( int i = 0; i < data.length; i++ ) {
            int v = data[i] & 0xFF;
            hexChars[i * 2] = HEXDIGITS[v >> 4];
            hexChars[i * 2 + 1] = HEXDIGITS[v & 0xF];
        }
        return new String(hexChars);
    }

    public native boolean initializeCharon(VpnService service, IkeV2Manager manager, BuilderAdapter builder,
                                            String logfile, String loglevels, boolean byod);

    public native void deinitializeCharon();

    public native void initiate(String configStr);

    public native void networkChanged(boolean supported);

    public static native boolean isProposalValid(boolean value, String proposal);

    /**
     * Builds "Android <release> - <display>" and appends "/<security patch>" on API 23 and above,
     * where that field exists.
     */
    private static String getAndroidVersion()
    {
        String osVer = "Android " + Build.VERSION.RELEASE + " - " + Build.DISPLAY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            osVer += "/" + Build.VERSION.SECURITY_PATCH;
        }
        return osVer;
    }

    private static String getDeviceString()
    {
        return Build.MODEL + " - " + Build.BRAND + "/" + Build.PRODUCT + "/" + Build.MANUFACTURER;
    }

    /* maps a charon state to the pending start result and to the VPN status */
    private void updateStatus(int state) {
        StartWaiter startListener = this.startListener;
        if (startListener != null) {
            switch (state) {
                case STATE_CHILD_SA_UP:
                    startListener.connected = true;
                    startListener.releaseOnce();
                    break;
                case STATE_AUTH_ERROR:
                case STATE_PEER_AUTH_ERROR:
                case STATE_CERTIFICATE_UNAVAILABLE:
                    startListener.error = new KSDefaultResponse(4005, "Can not authenticate!");
                    startListener.releaseOnce();
                    break;
                case STATE_CHILD_SA_DOWN:
                case STATE_LOOKUP_ERROR:
                case STATE_GENERIC_ERROR:
                    startListener.error = new KSDefaultResponse(4003, "");
                    startListener.releaseOnce();
                    break;
                case STATE_UNREACHABLE_ERROR:
                    startListener.connected = true;
                    startListener.unreachable = true;
                    startListener.releaseOnce();
                    break;
                default:
                    break;
            }
        }

        int status = 1;
        switch (state) {
            case STATE_CHILD_SA_UP:
                status = 7;
                break;
            case STATE_CHILD_SA_DOWN:
            case STATE_LOOKUP_ERROR:
            case STATE_GENERIC_ERROR:
                break;
            case STATE_AUTH_ERROR:
            case STATE_PEER_AUTH_ERROR:
            case STATE_CERTIFICATE_UNAVAILABLE:
                status = 9;
                break;
            case STATE_UNREACHABLE_ERROR:
                updateCurrentStatus(new VpnStatus(11));
                break;
            default:
                status = 0;
                break;
        }

        handleCurrentStatus(status);
    }

    private void handleCurrentStatus(int status) {
        // A later down state cannot overwrite an unreachable (11) status; it stays until start()
        // publishes 7 or the status is set again by an explicit update.
        if (currentStatus.getStatusCode() == 11
                && status == 1) {
            return;
        }

        if (connected) {
            updateCurrentStatus(new VpnStatus(status));
        }

        // Idle and authentication failure both end the session, so later states are not published
        // until start() succeeds again.
        if (status == 1 || status == 9) {
            connected = false;
        }
    }

    /**
     * The whole method holds this object's monitor, including the blocking acquire, so a stop()
     * from another thread waits until start() returns.
     */
    public void start(VpnService service, IkeProfile profile) throws KSException {
        synchronized (this) {
            if (profile == null) {
                throw new KSException(new KSDefaultResponse(4003, "Configuration is null or broken"));
            }

            KSException lastError = null;
            retriesDone = 0;
            // Status 2 is published once per call, not once per attempt.
            updateCurrentStatus(new VpnStatus(2));
            lastIp = null;

            while(retriesDone < RETRY_COUNT) {
                try {
                    Thread.sleep(RETRY_DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                retriesDone++;

                // stop(true) releases the previous attempt's engine without publishing idle, so
                // listeners see no status change between retries.
                if (charonInited) {
                    stop(true);
                }

                // A fresh waiter with zero permits, so acquire() blocks until a state for this
                // attempt arrives.
                startListener = new StartWaiter();
                mCurrentProfile = profile;

                // The service must be a VPNUService; any other VpnService causes a
                // ClassCastException here.
                mBuilderAdapter = new BuilderAdapter(((VPNUService)service).getVpnBuilder());
                mBuilderAdapter.setProfile(mCurrentProfile);
                try {
                    if (!initializeCharon(service, this, mBuilderAdapter, context.getFilesDir().getAbsolutePath(), getInitializeOptionsStr(mCurrentProfile.logPath), false)) {
                        charonInited = false;
                        throw new KSException(new KSDefaultResponse(4003));
                    }

                    charonInited = true;
                    lastIp = mCurrentProfile.getServer();

                    initiate(getConfigOptionsStr(lastIp, mCurrentProfile.localId, mCurrentProfile.remoteId));

                    // Blocks until updateStatus() calls releaseOnce(); if no state arrives, this
                    // thread and the monitor stay held.
                    startListener.startSignal.acquire();

                    if (!startListener.connected) {
                        if (startListener.error != null) {
                            throw new KSException(startListener.error);
                        } else {
                            throw new KSException(new KSDefaultResponse(4003, "Start failed! "));
                        }
                    }

                    connected = true;
                    // Resetting retriesDone to 0 makes the check after the loop false, so success
                    // never throws.
                    retriesDone = 0;
                    lastError = null;
                    // An unreachable result already published status 11, and publishing 7 would
                    // overwrite it.
                    if (!startListener.unreachable) {
                        updateCurrentStatus(new VpnStatus(7));
                    }
                    break;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    lastError = new KSException(new KSDefaultResponse(4003, "Start interrupted! " + ex.getMessage()));
                } catch (KSException ex) {
                    ex.printStackTrace();
                    // The exception is rewrapped with only its response, so the stack trace of the
                    // failure is not kept.
                    lastError = new KSException(ex.getResponse());
                }
            }

            startListener = null;

            // Reached with retriesDone equal to RETRY_COUNT only when every attempt failed; the
            // last error is thrown and earlier ones are only printed.
            if (retriesDone >= RETRY_COUNT) {
                if (lastError != null) {
                    throw lastError;
                }
            }

        }
    }

    public void notifyNetworkChanged(boolean connected) {
        // Calls before start() or after stop() are dropped, which keeps the native call away from
        // an engine that has been torn down.
        if (isStarted()) {
            networkChanged(connected);
        }
    }

    public void stop() {
        stop(false);
    }

    private void stop(boolean byRetry) {
        synchronized (this) {
            // The profile is cleared before deinitializing, so isStarted() is already false for
            // calls that arrive after this point.
            if (isStarted()) {
                mCurrentProfile = null;
                deinitializeCharon();
                charonInited = false;
                connected = false;
                // Idle is not published on retries, or when the status is 11, so the unreachable
                // status survives a user stop.
                if (!byRetry && currentStatus.getStatusCode() != 11) {
                    updateCurrentStatus(new VpnStatus(1));
                }
                // Waits until the adapter's closing finishes, with this object's monitor still
                // held.
                mBuilderAdapter.closeBlocking();
            }
        }
    }

    /**
     * Puts the connection settings into IkeOptions, always with type ikev2-eap-tls, and writes its
     * values into one string for initiate().
     */
    private String getConfigOptionsStr(String serverIp, String localHost, String remoteHost) {
        IkeOptions options = new IkeOptions();
        options.put("global.language", Locale.getDefault().getLanguage());
        options.put("connection.type", "ikev2-eap-tls");
        options.put("connection.server", serverIp);
        options.put("connection.local_id", localHost);
        options.put("connection.remote_id", remoteHost);

        StringBuilder builder = new StringBuilder();
        options.write(options.values, builder);
        return builder.toString();
    }

    private String getInitializeOptionsStr(String logPath) {
        IkeOptions options = new IkeOptions();
        // Android logging follows Log.isEnabled(), while the file log at logPath always uses the
        // default level.
        if (Log.isEnabled()) {
            options.put("android_log.loglevel", LOG_LEVEL_DEFAULT);
        } else {
            options.put("android_log.loglevel", LOG_LEVEL_SILENT);
        }
        options.put("filelog.android.default", LOG_LEVEL_DEFAULT);
        options.put("filelog.android.path", logPath);
        // IPv6 sockets are disabled, a child SA failure closes the IKE SA, and retransmission is
        // limited to 3 tries.
        options.put("socket-default.use_ipv6", false);
        options.put("close_ike_on_child_failure", true);
        options.put("make_before_break", false);
        options.put("retransmit_tries", 3);

        StringBuilder builder = new StringBuilder();
        options.write(options.values, builder);
        return builder.toString();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no ConnectivityManager or no active network.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Combines the encoded shared store certificates with the PEM CA certificates from the
     * profile. It returns null when there are none, whereas getUserCertificate() returns an empty
     * array.
     */
    private byte[][] getTrustedCertificates() {
        ArrayList<byte[]> certs = new ArrayList<>();
        CertificateStore trustedCertificateStore = CertificateStore.Holder.INSTANCE;
        trustedCertificateStore.load();
        try {
            trustedCertificateStore.readWriteLock.readLock().lock();
            // The table is copied under the read lock and then iterated without the lock, so
            // concurrent writers cannot affect the loop.
            Hashtable<?, X509Certificate> trustedCertificateStoreCertificates =
                    (Hashtable<?, X509Certificate>) trustedCertificateStore.certificates.clone();
            trustedCertificateStore.readWriteLock.readLock().unlock();
            for (X509Certificate trustedCertificateStoreCertificate : trustedCertificateStoreCertificates.values()) {
                certs.add(trustedCertificateStoreCertificate.getEncoded());
            }
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        String caCertificateString = mCurrentProfile.caCertificates;
        if (caCertificateString != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(caCertificateString.getBytes());
            try {
                // generateCertificates() reads every certificate in the string, so a PEM bundle
                // gives several entries.
                Collection<? extends Certificate> collection = CertificateFactory.getInstance("X.509").generateCertificates(bais);

                ArrayList<? extends Certificate> exttrustedcerts = new ArrayList<>(collection);
                if (!exttrustedcerts.isEmpty()) {
                    for (Certificate exttrustedcert : exttrustedcerts) {
                        certs.add(exttrustedcert.getEncoded());
                    }
                }
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }

        return (certs.isEmpty()) ? (null) : (certs.toArray(new byte[certs.size()][]));
    }

    /**
     * A null userCertificates string or a parse failure gives an empty array, not null.
     */
    private byte[][] getUserCertificate() {
        ArrayList<byte[]> certs = new ArrayList<>();
        String userCertStr = mCurrentProfile.userCertificates;
        if (userCertStr != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(userCertStr.getBytes());
            try {
                Collection<? extends Certificate> collection = CertificateFactory.getInstance("X.509").generateCertificates(bais);

                ArrayList<? extends Certificate> usercerts = new ArrayList<>(collection);
                if (!usercerts.isEmpty()) {
                    for (Certificate usercert : usercerts) {
                        certs.add(usercert.getEncoded());
                    }
                }
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }

        return certs.toArray(new byte[certs.size()][]);
    }

    /**
     * Any failure gives null: a null key string, unparsable PEM, or a PEM object that is not a key
     * pair, which is caught as a ClassCastException.
     */
    private PrivateKey getUserKey() {
        String privateKeyString = mCurrentProfile.userKey;
        try {
            Object object = new PEMParser(new StringReader(privateKeyString)).readObject();
            return new JcaPEMKeyConverter().getKeyPair((PEMKeyPair) object).getPrivate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public VpnStatus getCurrentStatus() {
        return currentStatus;
    }

    /**
     * The listener runs synchronously on the calling thread, which can be the thread inside
     * start() or stop().
     */
    public void updateCurrentStatus(VpnStatus currentStatus) {
        this.currentStatus = currentStatus;
        if (vpnStatusChangedListener != null) {
            vpnStatusChangedListener.onStatusChanged(currentStatus);
        }
    }

    /**
     * A non-null profile is the only started flag that stop() and notifyNetworkChanged() check.
     */
    private boolean isStarted() {
        return mCurrentProfile != null;
    }

    public void setVpnStatusChangedListener(VpnStatusChangedListener vpnStatusChangedListener) {
        this.vpnStatusChangedListener = vpnStatusChangedListener;
    }

    /**
     * Holds the outcome of one start attempt. updateStatus() writes connected, unreachable or
     * error and then releases the semaphore, so start() reads them after acquire() returns.
     */
    public class StartWaiter {
        public Semaphore startSignal = new Semaphore(0);
        public boolean connected = false;
        public boolean unreachable = false;
        public KSResponse error = null;
        public boolean released = false;

        /**
         * Adds at most one permit, so extra states during an attempt cannot let a later acquire()
         * pass early.
         */
        public final void releaseOnce() {
            if (!released) {
                startSignal.release();
                released = true;
            }
        }
    }
}
