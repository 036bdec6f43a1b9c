/*
 * Holds the settings for one OpenVPN connection: the config, executable, library and
 * management-socket paths, host and region labels, on/off flags, optional proxy credentials, an
 * extra config string and a JSON source object. It converts them to and from a flat JSONObject
 * with fixed upper-case keys. The JSON constructor reads the same keys that toJson writes, and
 * toString gives a multi-line dump for logging.
 */
package app.vpn.openvpn;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionConfig {

    public String configFilePath;
    public String executablePath;
    public String libraryDirPath;
    public String managementSocketPath;
    public String hostName;
    public String regionName;
    public String regionDescription;
    /**
     * Read with optBoolean, so JSON without this key gives false instead of an error.
     */
    public boolean useWiseV2;
    public boolean enabled;
    public boolean obfuscated;
    public String proxyLogin;
    public String proxyPassword;
    public String protoConfigStr;
    public JSONObject configSource;

    public ConnectionConfig(String openVpnConfigurationFilePath, String openVpnExecutablePath, String openVpnLibraryDirPath, String openVpnManagementSocketPath, String hostName, String regionName, String regionDescription, String protoConfigStr, boolean useWiseV2, JSONObject configSource) {
        this.configFilePath = openVpnConfigurationFilePath;
        this.executablePath = openVpnExecutablePath;
        this.libraryDirPath = openVpnLibraryDirPath;
        this.managementSocketPath = openVpnManagementSocketPath;
        this.hostName = hostName;
        this.regionName = regionName;
        this.regionDescription = regionDescription;
        this.enabled = false;
        this.obfuscated = false;
        this.proxyLogin = null;
        this.proxyPassword = null;
        this.protoConfigStr = protoConfigStr;
        this.configSource = configSource;
        this.useWiseV2 = useWiseV2;
    }


    public ConnectionConfig(JSONObject jsonConfiguration) throws JSONException {
        configFilePath = jsonConfiguration.getString("OPEN_VPN_CONFIGURATION_FILE_PATH");
        executablePath = jsonConfiguration.getString("OPEN_VPN_EXECUTABLE_PATH");
        libraryDirPath = jsonConfiguration.getString("OPEN_VPN_LIBRARY_DIR_PATH");
        managementSocketPath = jsonConfiguration.getString("OPEN_VPN_MANAGEMENT_SOCKET_PATH");
        hostName = jsonConfiguration.getString("HOST_NAME");
        regionName = jsonConfiguration.getString("REGION_NAME");
        regionDescription = jsonConfiguration.getString("REGION_DESCRIPTION");
        enabled = jsonConfiguration.getBoolean("ENABLED");
        obfuscated = jsonConfiguration.getBoolean("OBFUSCATE");
        proxyLogin = jsonConfiguration.has("PROXY_AUTH_LOGIN") ? jsonConfiguration.getString("PROXY_AUTH_LOGIN") : null;
        proxyPassword = jsonConfiguration.has("PROXY_AUTH_PASSWORD") ? jsonConfiguration.getString("PROXY_AUTH_PASSWORD") : null;
        protoConfigStr = jsonConfiguration.has("PROTO_CONFIG_STR") ? jsonConfiguration.getString("PROTO_CONFIG_STR") : null;
        configSource = jsonConfiguration.has("CONFIG_SOURCE") ? jsonConfiguration.getJSONObject("CONFIG_SOURCE") : null;
        useWiseV2 = jsonConfiguration.optBoolean("PROTO_CONFIG_USEWISE2", false);
    }

    /**
     * Passing a null value to put removes the key in org.json, so a null protoConfigStr or
     * configSource is simply left out, and the constructor's has checks turn it back into null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonConfiguration = new JSONObject();
        jsonConfiguration.put("OPEN_VPN_CONFIGURATION_FILE_PATH", this.configFilePath);
        jsonConfiguration.put("OPEN_VPN_EXECUTABLE_PATH", this.executablePath);
        jsonConfiguration.put("OPEN_VPN_LIBRARY_DIR_PATH", this.libraryDirPath);
        jsonConfiguration.put("OPEN_VPN_MANAGEMENT_SOCKET_PATH", this.managementSocketPath);
        jsonConfiguration.put("HOST_NAME", this.hostName);
        jsonConfiguration.put("REGION_NAME", this.regionName);
        jsonConfiguration.put("REGION_DESCRIPTION", this.regionDescription);
        jsonConfiguration.put("ENABLED", this.enabled);
        jsonConfiguration.put("OBFUSCATE", this.obfuscated);
        jsonConfiguration.put("PROTO_CONFIG_STR", this.protoConfigStr);
        jsonConfiguration.put("CONFIG_SOURCE", this.configSource);
        jsonConfiguration.put("PROTO_CONFIG_USEWISE2", this.useWiseV2);
        // TextUtils.isEmpty is true for both null and "", so an empty login is not written.
        if (!TextUtils.isEmpty(this.proxyLogin)) {
            jsonConfiguration.put("PROXY_AUTH_LOGIN", this.proxyLogin);
        }
        // The password is guarded by the login check, not its own, so a password with no login is
        // left out of the JSON.
        if (!TextUtils.isEmpty(this.proxyLogin)) {
            jsonConfiguration.put("PROXY_AUTH_PASSWORD", this.proxyPassword);
        }

        return jsonConfiguration;
    }

    @Override
    public String toString() {
        // Lists every field except configSource, each on its own line.
        return "Configuration: " +
                "\n openVpnConfigurationFilePath: " + configFilePath +
                "\n openVpnExecutablePath: " + executablePath +
                "\n openVpnLibraryDirPath: " + libraryDirPath +
                "\n openVpnManagementSocketPath: " + managementSocketPath +
                "\n hostName: " + hostName +
                "\n regionName: " + regionName +
                "\n regionDescription: " + regionDescription +
                "\n enabled: " + enabled +
                "\n obfuscated: " + obfuscated +
                "\n proxyLogin: " + proxyLogin +
                "\n proxyPassword: " + proxyPassword +
                "\n use wise v2: " + useWiseV2 +
                "\n protoConfigStr: " + protoConfigStr;
    }
}
