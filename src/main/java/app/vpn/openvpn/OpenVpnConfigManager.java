/*
 * Builds and stores the files an OpenVPN process needs under the app's files directory. These are
 * android.conf, written from an OvpnConfig; a JSON cache of the resulting ConnectionConfig; and,
 * when the proto config asks for it, a tunnel config in wise2.conf. createConfig is the entry
 * point: it writes the config, resolves the executable through prepareBinary, builds activeConfig
 * and caches it. Later reads go through getActiveConfig and getVpnConfig, which restore
 * activeConfig and vpnConfig from the cache when they are null. restartIfPortBusy reloads the
 * tunnel config, moves interfaces off ports that cannot be bound, and rebuilds and enables the
 * config.
 */
package app.vpn.openvpn;

import android.content.Context;
import android.os.Build;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.FileStorageHelper;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;

import app.tunnel.config.TunnelConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVpnConfigManager {

    public Context context;

    /**
     * Proto settings of the current connection: set by createConfig, or rebuilt by getVpnConfig
     * from the string form stored in the cache.
     */
    public VPNUProtoConfig vpnConfig;

    /**
     * Config built by the last createConfig or restored from the cache file; null before that, and
     * cleared while createConfig replaces an older one.
     */
    public ConnectionConfig activeConfig;

    public OpenVpnConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Base directory for every path below; each getter appends a fixed name to it.
     */
    public final String getFilesPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public final String getAndroidConfPath() {
        return getFilesPath() + "/android.conf";
    }

    /**
     * From API 28 the executable is the packaged native library libovpnexec.so in
     * nativeLibraryDir. Older releases use a file named miniopenvpn in the files directory, which
     * prepareBinary copies there from assets.
     */
    public final String getBinaryPath() {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            File binDir = new File(context.getApplicationInfo().nativeLibraryDir);
            File binFile = new File(binDir, "libovpnexec.so");
            path = binFile.getPath();
        } else {
            path = getFilesPath() + "/miniopenvpn";
        }
        return path;
    }

    public String getWise2ConfigPath() {
        return getFilesPath() + "/wise2.conf";
    }

    public final String getConfigInfoPath() {
        return getFilesPath() + "/openVpnConfigurationInfo";
    }

    /**
     * Throws code 4001 on null input. Otherwise it overwrites android.conf, refreshes the cache
     * file and, when the proto config uses it, wise2.conf, then returns the new activeConfig.
     */
    public ConnectionConfig createConfig(OvpnConfig ovpnConfig) throws KSException {
        if (ovpnConfig == null) {
            throw new KSException(new KSDefaultResponse(4001, "configuration should not be null!"));
        } else {
            // Drops the previous config first: its preference entry and android.conf are removed
            // and activeConfig is cleared, so a failure further down leaves no old config active
            // in memory.
            if (activeConfig != null) {
                KSPreferencesManager.getInstance().clearPreference("openVpnConfigurationInfo");
                FileStorageHelper.removeFile(getAndroidConfPath());
                activeConfig = null;
            }
        }

        // Header lines go before the provider config: a management directive on a unix socket in
        // the files directory, the same path later passed to ConnectionConfig as the socket path,
        // then tmp-dir.
        String finalConfig = "# Enables connection to GUI" + "\nmanagement " + getFilesPath() + "/VPNUOpenVpnMGMSocket" + " unix" + "\n";
        finalConfig += "tmp-dir ";
        // ovpntmp is created once and reused on later calls; its absolute path completes the
        // tmp-dir line.
        File tmpDir = new File(context.getFilesDir().getAbsolutePath() + "/ovpntmp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        finalConfig += tmpDir.getAbsolutePath() + "\n";
        String configWithoutProfile = ovpnConfig.config;
        finalConfig += configWithoutProfile;
        // Plain substring check, so any occurrence of "proto tcp" in the whole text, including
        // inside a longer word, skips appending explicit-exit-notify at the end.
        if (!finalConfig.contains("proto tcp")) {
            finalConfig = finalConfig + "explicit-exit-notify 1" + '\n';
        }
        String androidConfPath = getAndroidConfPath();
        // Write failures become KSException 4001; at that point activeConfig is still null and the
        // cache is unchanged.
        try (FileWriter fileWriter = new FileWriter(androidConfPath)) {
            fileWriter.write(finalConfig);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(4001, "Unexpected error while writing open vpn config!" + e.getMessage()));
        }
        // Runs after android.conf is written, so an exception here leaves the new file on disk
        // with no active config.
        String executablePath = prepareBinary();
        String libPath = context.getApplicationInfo().nativeLibraryDir;
        String socketPath = getFilesPath() + "/VPNUOpenVpnMGMSocket";
        OvpnConfig.ServerInfo info = ovpnConfig.serverInfo;
        vpnConfig = ovpnConfig.protoConfig;
        // The proto config is kept as its toString form plus the wise2 flag so getVpnConfig can
        // rebuild it later; ovpnConfig.json becomes configSource, which restartIfPortBusy feeds
        // back into createConfig.
        activeConfig = new ConnectionConfig(androidConfPath, executablePath, libPath, socketPath, info.hostname, info.regionFull, info.regionDescription, vpnConfig.toString(), vpnConfig.isUseWise2(), ovpnConfig.json);
        // The flag is true only for the WISE protocol type.
        activeConfig.obfuscated = vpnConfig.getProtocolType() == VPNUProtoConfig.ProtocolType.WISE;
        // The cache is written before wise2.conf, so a failed wise2 write still leaves the new
        // config cached and active while the caller gets an exception.
        cacheConfig(activeConfig);

        if (vpnConfig.isUseWise2()) {
            try {
                saveWise2Config(ovpnConfig.wiseConfig);
            } catch (IOException e) {
                throw new KSException(new KSDefaultResponse(4001, "W2 ERROR: Can't write"));
            }
        }
        return activeConfig;
    }

    /**
     * Probes each interface port by binding and closing a ServerSocket; a bind failure marks it
     * busy. Example: if 1080 is taken and the system hands out 41234, that interface moves to
     * 41234 and the config is rebuilt.
     */
    public void restartIfPortBusy() {
        // Needs wise2.conf to exist: loadWise2Config returns null on any failure and interfaces is
        // read from the result unchecked.
        TunnelConfig config = loadWise2Config();
        boolean update = false;
        for (TunnelConfig.InterfaceConfig ifaceConfig : config.interfaces) {
            boolean available = true;
            try {
                ServerSocket socket = new ServerSocket(ifaceConfig.port);
                socket.close();
            } catch (IOException e) {
                available = false;
            }

            if (!available) {
                update = true;
                try {
                    // Binding port 0 lets the system choose a free port; the socket is closed
                    // before the tunnel uses it. If this bind also fails, the interface keeps its
                    // busy port.
                    ServerSocket free = new ServerSocket(0);
                    ifaceConfig.port = free.getLocalPort();
                    free.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }

        // Rebuilds through createConfig from the cached configSource, the current proto config and
        // the edited tunnel config, then marks it enabled. saveWise2Config sees the tunnel config
        // differs and rewrites the file. Any failure is only printed.
        if (update) {
            try {
                ConnectionConfig connectionConfig = getActiveConfig();
                createConfig(new OvpnConfig(connectionConfig.configSource, getVpnConfig(), config));
                enableConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JSON and IO errors both surface as KSException 4001, so callers handle a single exception
     * type.
     */
    public final void cacheConfig(ConnectionConfig config) throws KSException {
        try {
            try {
                FileStorageHelper.saveJsonToFile(config.toJson(), getConfigInfoPath());
            } catch (JSONException e) {
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(4001, "Error while caching configuration! " + e.getMessage()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(4001, "Error while caching configuration! " + e.getMessage()));
        }
    }

    /**
     * Skips the write when the existing file parses to an equal TunnelConfig; otherwise removes
     * the old file and writes the new JSON. A JSON error is only printed and leaves no file; IO
     * errors reach the caller.
     */
    public final void saveWise2Config(TunnelConfig wiseConfig) throws IOException {
        if (FileStorageHelper.isFileExist(getWise2ConfigPath())) {
            TunnelConfig cfg = loadWise2Config();
            if (cfg != null && cfg.equals(wiseConfig))
                return;
            else FileStorageHelper.removeFile(getWise2ConfigPath());
        }
        try {
            String finalConfig = wiseConfig.toJson().toString();
            String wise2ConfPath = getWise2ConfigPath();
            try (FileWriter fileWriter = new FileWriter(wise2ConfPath)) {
                fileWriter.write(finalConfig);
                fileWriter.flush();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached config when none is in memory, and persists the enabled flag so a restored
     * config comes back enabled.
     */
    public void enableConfig() throws KSException {
        if (hasConfig()) {
            activeConfig.enabled = true;
            cacheConfig(activeConfig);
        } else {
            throw new KSException(new KSDefaultResponse(4001, "configuration not found!"));
        }
    }

    /**
     * Prefers the in-memory config, else restores it from the cache file and keeps it; returns
     * null when neither exists.
     */
    public ConnectionConfig getActiveConfig() throws KSException {
        if (activeConfig == null && loadCachedConfig() != null) {
            activeConfig = loadCachedConfig();
        }
        return activeConfig;
    }

    /**
     * Rebuilds only when vpnConfig is null: the proto config is parsed from the cached string and
     * the wise2 flag is reapplied, because the string form does not carry it.
     */
    public VPNUProtoConfig getVpnConfig() throws KSException {
        if (vpnConfig == null) {
            final ConnectionConfig config = getActiveConfig();
            if (config != null) {
                vpnConfig = new VPNUProtoConfig(config.protoConfigStr);
                vpnConfig.setUseWise2(config.useWiseV2);
            }
        }
        return vpnConfig;
    }

    /**
     * The cache counts only while android.conf still exists. Otherwise the preference entry and
     * cache file are deleted so the orphaned entry is not reused. Parse errors return null, and
     * executablePath is recomputed instead of taken from the file.
     */
    public final ConnectionConfig loadCachedConfig() throws KSException {
        try {
            String openVpnConfigurationInfoPath = getConfigInfoPath();
            JSONObject configurationInfo = null;
            try {
                configurationInfo = FileStorageHelper.getJsonFromFile(openVpnConfigurationInfoPath);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (configurationInfo != null) {
                ConnectionConfig config = new ConnectionConfig(configurationInfo);
                boolean isFileExist = FileStorageHelper.isFileExist(getAndroidConfPath());
                if (isFileExist) {
                    config.executablePath = prepareBinary();
                    return config;
                } else {
                    KSPreferencesManager.getInstance().clearPreference("openVpnConfigurationInfo");
                    FileStorageHelper.removeFile(getConfigInfoPath());
                }

            }
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Copies only before API 28, and only when the file is missing or not executable: the
     * nopie_openvpn asset for the CPU ABI is streamed there in 4096-byte chunks and marked
     * executable. From API 28 it returns the library path unchanged. IO errors become KSException
     * 4001.
     */
    public final String prepareBinary() throws KSException {
        String path = getBinaryPath();
        File executable = new File(getBinaryPath());
        boolean needCopy = !executable.exists() || !executable.canExecute();
        if (needCopy) {
            File toFile = new File(path);
            try {
                if (Build.VERSION.SDK_INT < 28) {
                    InputStream is = null;
                    // A missing primary-ABI asset falls through to the secondary ABI; if neither
                    // opens, the resulting FileNotFoundException ends up as KSException 4001.
                    try {
                        is = context.getAssets().open("nopie_openvpn." + Build.CPU_ABI);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (is == null && Build.SUPPORTED_ABIS.length > 1) {
                        is = context.getAssets().open("nopie_openvpn." + Build.CPU_ABI2);
                    }
                    if (is == null)
                        throw new FileNotFoundException("nopie_openvpn." + Build.CPU_ABI);

                    FileOutputStream fos = new FileOutputStream(toFile);
                    byte[] buf = new byte[4096];
                    int size = 0;
                    // finally closes both streams even when a read or write fails, before the
                    // IOException reaches the outer handler.
                    try {
                        while ((size = is.read(buf)) > 0) {
                            fos.write(buf, 0, size);
                        }
                    } finally {
                        fos.close();
                        is.close();
                    }
                    if (!toFile.setExecutable(true))
                        throw new KSException(new KSDefaultResponse(4001, "Can not set open vpn file to executable mode!"));
                    return path;
                }
            } catch (IOException e) {
                throw new KSException(new KSDefaultResponse(4001, "Unexpected error while writing open vpn executable!" + e.getMessage()));
            }
        }
        return path;
    }

    /**
     * Any failure, including a missing or unparsable file, yields null.
     */
    public TunnelConfig loadWise2Config() {
        try {
            JSONObject settings = FileStorageHelper.getJsonFromFile(getWise2ConfigPath());
            return new TunnelConfig(settings);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a KSException from restoring the cache into false.
     */
    public boolean hasConfig() {
        try {
            return getActiveConfig() != null;
        } catch (KSException e) {
            e.printStackTrace();
            return false;
        }
    }


}
