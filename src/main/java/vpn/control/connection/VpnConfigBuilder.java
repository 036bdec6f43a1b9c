/*
 * Turns server API responses into VpnConfiguration objects for OpenVPN, WISE, IKEv2 and WireGuard.
 * getConfiguration is the entry point: it returns a cached result for each region and protocol, or
 * sends a request through the transport and passes the JSON to buildConfiguration or directly to
 * one protocol builder. buildConfiguration picks the protocol from the response and uses
 * buildWiseJson or buildPlainJson to reshape the JSON into a top-level "config" object. It then
 * hands that object to buildOvpnConfiguration or buildIkev2Configuration. createLogFilePath
 * deletes old OpenVPN log files in logDirectory and names a new log file, whose path the builders
 * insert as "log-file".
 */
package vpn.control.connection;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;

import lib.sdk.core.vpn.engine.ikev2.IkeProfile;
import app.vpn.openvpn.OvpnConfig;
import app.tunnel.config.TunnelConfig;
import app.crypto.net.ConfigParseException;
import app.crypto.net.WireGuardConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VpnConfigBuilder {
    /**
     * Maps a region plus protocol settings to a built configuration; getConfiguration stores every
     * successful fetch here but reads from it only when useCache is true.
     */
    public HashMap<ConfigCacheKey, VpnConfiguration> configCache;
    public final KSTransport transport;
    /**
     * Taken from the transport once at construction and reused for every request.
     */
    public final KSRequestBuilder requestBuilder;
    /**
     * Directory for VPN log files; while it is null or empty, createLogFilePath returns null and
     * the builders add no "log-file" entry.
     */
    public String logDirectory;

    public VpnConfigBuilder(KSTransport transport) {
        this.transport = transport;
        this.requestBuilder = transport.getRequestBuilder();
        configCache = new HashMap<>();
    }

    /**
     * Requires a "protocol" field and accepts an optional "proto" field. A missing "protocol"
     * raises JSONException, which is rethrown as KSException with code 1000; a
     * NullPointerException from the builders is rethrown the same way.
     */
    public VpnConfiguration buildConfiguration(VPNUServer server, JSONObject responseObject) throws KSException {
        VpnConfiguration config;
        try {
            // Starts with a null protocol type; each of the three branches below sets IKEV2, WISE
            // or OVPN.
            VPNUProtoConfig protoConfig = new VPNUProtoConfig(null);
            String protoSelect = responseObject.getString("protocol");
            String proto = responseObject.optString("proto", null);
            // Only the exact string "ikev2" selects IKEv2. Any value containing "wise" selects
            // WISE, and any other value, such as "openvpn", falls back to OVPN.
            if (protoSelect.equals("ikev2")) {
                protoConfig.setProtocolType(VPNUProtoConfig.ProtocolType.IKEV2);
            } else if (protoSelect.contains("wise")) {
                protoConfig.setProtocolType(VPNUProtoConfig.ProtocolType.WISE);
                // Example: "wise2" and "wise-2" turn on WISE 2, while plain "wise" leaves it off.
                if (protoSelect.equals("wise-2") || protoSelect.equals("wise2")) {
                    protoConfig.setUseWise2(true);
                }
            } else {
                protoConfig.setProtocolType(VPNUProtoConfig.ProtocolType.OVPN);
            }
            // Any proto other than "tcp" or "udp" leaves the transport unchanged.
            if (proto != null) {
                if (proto.equals("tcp")) {
                    protoConfig.setTransport(VPNUProtoConfig.Transport.TCP);
                } else if (proto.equals("udp")) {
                    protoConfig.setTransport(VPNUProtoConfig.Transport.UDP);

                }
            }
            // Computed before the switch, so old OpenVPN logs are deleted even if a builder throws
            // later.
            String logPath = this.createLogFilePath(protoConfig.getProtocolType());
            switch (protoConfig.getProtocolType()) {
                case WISE:
                // WISE and OVPN share one path: buildWiseJson reshapes the flat response and
                // buildOvpnConfiguration reads the result.
                case OVPN: {
                    config = buildOvpnConfiguration(buildWiseJson(server, responseObject, proto), protoConfig, logPath);
                    break;
                }
                case IKEV2: {
                    config = buildIkev2Configuration(buildPlainJson(server, responseObject), protoConfig, logPath);
                    break;
                }

                default:
                    return null;
            }
            return config;
        } catch (JSONException | NullPointerException e) {
            e.getMessage();
            e.printStackTrace();
            throw new KSException(new KSDefaultResponse(e, 1000));
        }
    }

    /**
     * Returns the cached configuration when useCache is true and an entry exists for this region
     * and protocol. Otherwise it fetches a fresh one and replaces the cache entry, so a call with
     * useCache false also refreshes the cache.
     */
    public VpnConfiguration getConfiguration(VPNUServer server, VPNUProtoConfig protoConfig, boolean useCache) throws KSException {
        VpnConfiguration config = null;
        ConfigCacheKey key = new ConfigCacheKey(server.getRegion(), protoConfig);
        if (useCache && configCache.containsKey(key)) {
            config = configCache.get(key);
        } else {
            KSRequest request;
            KSResponse response;
            try {
                // Checked before any request is sent; an empty or null region raises the
                // transport's localized exception for code 2003 and nothing is cached.
                if(TextUtils.isEmpty(server.getRegion())) {
                    throw this.transport.getLocalizedException(2003);
                }
                // WireGuard uses its own endpoint, keyed by hostname and an is_vps flag sent as
                // "1" or "0". buildWireguardConfiguration parses its reply rather than
                // buildConfiguration.
                if (protoConfig.getProtocolType().equals(VPNUProtoConfig.ProtocolType.WIREGUARD)) {
                    request = this.requestBuilder.buildAPIRequest("wireguard_client_config");
                    request.putParameterObject("hostname", server.getRegion());
                    request.putParameterObject("is_vps", server.isVps() ? "1" : "0");
                    response = this.transport.sendRequest(request);
                    JSONObject wpConfig = new JSONObject(response.getResponseMessage());
                    config = this.buildWireguardConfiguration(wpConfig);
                    config.getWireguardConfiguration().regionName = server.getName();
                    // The description falls back to an empty string when the server returns null
                    // or the literal text "null".
                    config.getWireguardConfiguration().regionDescription = server.getDescription() != null && !server.getDescription().equals("null") ? server.getDescription() : "";
                } else {
                    request = this.requestBuilder.buildAPIRequest("configinfo");
                    request.putParameterObject("protocol", protoConfig.getProtoString());
                    request.putParameterObject("region", server.getRegion());
                    response = this.transport.sendRequest(request);
                    LogUtils.prepareJson(response.getResponseMessage());
                    JSONObject configObject = new JSONObject(response.getResponseMessage());
                    // When the response has a "protocol" field, buildConfiguration takes over and
                    // names its own log file. Otherwise the response must already contain a
                    // "config" object for the chosen builder.
                    String logPath = this.createLogFilePath(protoConfig.getProtocolType());
                    if (configObject.has("protocol")) {
                        config = this.buildConfiguration(server, configObject);
                    } else if (protoConfig.getProtocolType() == VPNUProtoConfig.ProtocolType.IKEV2) {
                        config = this.buildIkev2Configuration(configObject, protoConfig, logPath);
                    } else {
                        config = this.buildOvpnConfiguration(configObject, protoConfig, logPath);
                    }
                }
            } catch (JSONException | ConfigParseException e) {
                // JSON and config parse failures become KSException with code 1000; other
                // exceptions pass through unchanged.
                e.getMessage();
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(e, 1000));
            }
            // Reached only after a successful fetch, so a failed request leaves any older entry in
            // place.
            configCache.put(key, config);
        }
        return config;
    }

    /**
     * Returns null when logDirectory is unset or empty. Otherwise it deletes old "openvpn-log"
     * files and returns the absolute path of a new log file that is not yet created. Only names
     * starting with "openvpn-log" are listed, so "ikev2-log" files are not deleted here.
     */
    public final String createLogFilePath(VPNUProtoConfig.ProtocolType protocolType) {
        String logPath = null;
        File logFile = null;
        if (!TextUtils.isEmpty(this.logDirectory)) {
            ArrayList<File> logFiles = new ArrayList<File>();
            File logDir = new File(this.logDirectory);
            String prefix = "openvpn-log";
            if (logDir.isDirectory()) {
                File[] flList = logDir.listFiles();
                for (int i = 0; i < flList.length; ++i) {
                    if (!flList[i].getName().startsWith(prefix)) continue;
                    logFiles.add(flList[i]);
                }
            }
            // Sorted in ascending order of the numeric name index; with six files, the files at
            // positions 4 and 5 are deleted.
            Collections.sort(logFiles, new LogFileComparator(this));
            // only the first four log files in sorted order are kept
            for (int i = 0; i < logFiles.size(); ++i) {
                File f = logFiles.get(i);
                f.getAbsolutePath();
                if (i < 4) continue;
                f = logFiles.get(i);
                f.getAbsolutePath();
                File delF = logFiles.get(i);
                delF.delete();
            }
            // Protocols other than WISE, OVPN and IKEV2 keep the empty base name, which gives a
            // name such as "-1700000000000.log".
            String baseName = "";
            switch (protocolType) {
                case WISE:
                case OVPN: {
                    baseName = "openvpn-log";
                    break;
                }
                case IKEV2: {
                    baseName = "ikev2-log";
                    break;
                }
            }
            // Example: an OVPN log at 1700000000000 ms is named "openvpn-log-1700000000000.log"
            // inside logDirectory.
            logFile = new File(this.logDirectory, baseName + "-" + System.currentTimeMillis() + ".log");
        }
        if (logFile != null) {
            logPath = logFile.getAbsolutePath();
        }
        return logPath;
    }

    /**
     * Reads the required "config" object. When logPath is not empty, it writes "log-file" into
     * that object in place, so the caller's JSON changes.
     */
    public final VpnConfiguration buildOvpnConfiguration(JSONObject configInfo, VPNUProtoConfig protoConfig, String logPath) throws JSONException {
        JSONObject conf = configInfo.getJSONObject("config");
        if (!TextUtils.isEmpty(logPath)) {
            conf.put("log-file", logPath);
        }
        VpnConfiguration result;
        // A WISE config with a "wise2_config" object switches the caller's protoConfig to WISE 2
        // and passes a TunnelConfig to OvpnConfig; every other case passes null.
        if (protoConfig.getProtocolType() == VPNUProtoConfig.ProtocolType.WISE
                && configInfo.optJSONObject("wise2_config") != null) {
            JSONObject wiseConfigurationInfo = configInfo.getJSONObject("wise2_config");
            TunnelConfig wise2Config = new TunnelConfig(wiseConfigurationInfo);
            protoConfig.setUseWise2(true);
            OvpnConfig ovpnConfig = new OvpnConfig(conf, protoConfig, wise2Config);
            result = new VpnConfiguration(ovpnConfig, protoConfig);
        } else {
            OvpnConfig ovpnConfig = new OvpnConfig(conf, protoConfig, null);
            result = new VpnConfiguration(ovpnConfig, protoConfig);
        }
        return result;
    }

    /**
     * Copies every top-level key except hosts, ports, proto, protocol and wise2_config into
     * "config", then rebuilds ports and hosts. Example: ports [443, 1194] with proto "udp" give
     * endpoints [{"proto":"udp","port":443},{"proto":"udp","port":1194}], and hosts ["h1"] give
     * addresses [{"ip":"h1"}].
     */
    public final JSONObject buildWiseJson(VPNUServer server, JSONObject configInfo, String proto) throws JSONException {
        JSONObject json = new JSONObject();
        // Written before the copy loop, so a response key named region_full or region_description
        // overwrites these values; a null description leaves the key out, as with proto below.
        json.put("region_full", server.getName());
        json.put("region_description", server.getDescription());
        JSONObject wise2_config = configInfo.optJSONObject("wise2_config");
        Iterator<String> keys = configInfo.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (k.equals("hosts") || k.equals("ports") || k.equals("proto") || k.equals("protocol") || k.equals("wise2_config"))
                continue;
            json.put(k, configInfo.get(k));
        }
        // ports and hosts are required; getJSONArray throws JSONException if either is missing,
        // and buildConfiguration turns that into KSException.
        JSONArray ports = configInfo.getJSONArray("ports");
        JSONArray endpoints = new JSONArray();
        for (int i = 0; i < ports.length(); ++i) {
            JSONObject endpoint = new JSONObject();
            // With a null proto, JSONObject.put removes the key, so each endpoint holds only
            // "port".
            endpoint.put("proto", proto);
            endpoint.put("port", ports.getInt(i));
            endpoints.put(endpoint);
        }
        json.put("endpoints", endpoints);
        JSONArray hosts = new JSONArray();
        JSONArray addrs = configInfo.getJSONArray("hosts");
        for (int i = 0; i < addrs.length(); ++i) {
            JSONObject host = new JSONObject();
            host.put("ip", addrs.getString(i));
            hosts.put(host);
        }
        json.put("addresses", hosts);
        JSONObject result = new JSONObject();
        result.put("config", json);
        // Placed beside "config" at the top level, where buildOvpnConfiguration looks for it.
        if (wise2_config != null) {
            result.put("wise2_config", wise2_config);
        }
        return result;
    }

    /**
     * Reshapes an IKEv2 response like buildWiseJson does, with three differences: it drops hosts,
     * password, va_login and protocol, keeps ports and proto as they are, and adds no endpoints.
     * Example: hosts ["a", "b"] become addresses [{"ip":"a"},{"ip":"b"}].
     */
    public final JSONObject buildPlainJson(VPNUServer server, JSONObject configInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("region_full", server.getName());
        json.put("region_description", server.getDescription());
        Iterator<String> keys = configInfo.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (k.equals("hosts") || k.equals("password") || k.equals("va_login") || k.equals("protocol"))
                continue;
            json.put(k, configInfo.get(k));
        }
        JSONArray hosts = new JSONArray();
        JSONArray addrs = configInfo.getJSONArray("hosts");
        for (int i = 0; i < addrs.length(); ++i) {
            JSONObject host = new JSONObject();
            host.put("ip", addrs.getString(i));
            hosts.put(host);
        }
        json.put("addresses", hosts);
        JSONObject result = new JSONObject();
        result.put("config", json);
        return result;
    }

    /**
     * Expects a "wireguard_config" object and always labels the result as WireGuard over UDP. A
     * ConfigParseException from fromJson reaches getConfiguration, which wraps it;
     * getConfiguration also fills in the region name and description afterwards.
     */
    public final VpnConfiguration buildWireguardConfiguration(JSONObject responseObject) throws JSONException, ConfigParseException {
        VpnConfiguration configuration;
        JSONObject config = responseObject.getJSONObject("wireguard_config");
        WireGuardConfig wireGuardConfig = WireGuardConfig.fromJson(config);
        VPNUProtoConfig protoConfig = new VPNUProtoConfig(VPNUProtoConfig.ProtocolType.WIREGUARD, VPNUProtoConfig.Transport.UDP);
        configuration = new VpnConfiguration(wireGuardConfig, protoConfig);
        return configuration;
    }

    /**
     * Injects "log-file" the same way as buildOvpnConfiguration, changing the caller's JSON in
     * place, and then builds an IkeProfile from the "config" object.
     */
    public final VpnConfiguration buildIkev2Configuration(JSONObject configInfo, VPNUProtoConfig protoConfig, String logPath) throws JSONException {
        JSONObject conf = configInfo.getJSONObject("config");
        if (!TextUtils.isEmpty(logPath)) {
            conf.put("log-file", logPath);
        }
        IkeProfile ikeProfile = new IkeProfile(conf);
        return new VpnConfiguration(ikeProfile, protoConfig);
    }

    /**
     * Returns the text between "openvpn-log-" and ".log": "openvpn-log-42.log" splits into "" and
     * "42.log", then into "42". A name without "openvpn-log-" has no second part, so split[1]
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String parseLogIndex(VpnConfigBuilder builder, File file) {
        String name = file.getName();
        String[] split = name.split("openvpn-log-");
        String[] split2 = split[1].split("\\.log");
        return split2[0];
    }

    /**
     * Cache key whose identity is the string region + ":" + protoConfig.toString(); for region
     * "de", every protoConfig with the same toString text maps to the same entry.
     */
    public static class ConfigCacheKey {
        public String region;
        public VPNUProtoConfig protoConfig;

        public ConfigCacheKey(String region, VPNUProtoConfig config) {
            // Keeps the caller's protoConfig by reference; equals and hashCode call its toString
            // on every use, so they reflect its state at that moment rather than at construction.
            this.region = region;
            this.protoConfig = config;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares the same string that hashCode hashes, so equal keys hash alike. A null
            // region is concatenated as "null" and matches a region with that text.
            return obj instanceof ConfigCacheKey && (((ConfigCacheKey) obj).region + ":" + ((ConfigCacheKey) obj).protoConfig.toString())
                    .equals(this.region + ":" + this.protoConfig.toString());
        }

        @Override
        public int hashCode() {
            // Hashes the string "region:protoConfig.toString()", which equals compares. A null
            // protoConfig throws.
            return (this.region + ":" + this.protoConfig.toString()).hashCode();
        }
    }

}
