/*
 * Turns a server description in JSON into the text of an OpenVPN client configuration. It is a
 * Parcelable, so it carries that text, the server details and the protocol and tunnel settings
 * between Android components. The JSON constructor builds the text in a fixed order: extra client
 * parameters and optional directives, then any Wise2 remote lines, the inline ca, cert and key
 * blocks, optional tls-auth and scramble lines, the direct remotes, and last the Wise2 host
 * routes. The Parcel constructor restores the finished text rather than rebuilding it, and must
 * read fields in the order writeToParcel writes them.
 */
package app.vpn.openvpn;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;

import app.tunnel.config.TunnelConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OvpnConfig implements Parcelable {
    public static final Creator<OvpnConfig> CREATOR = new Creator() {
        @Override
        public OvpnConfig createFromParcel(Parcel source) {
            return new OvpnConfig(source);
        }

        @Override
        public OvpnConfig[] newArray(int size) {
            return new OvpnConfig[size];
        }
    };

    /**
     * Finished OpenVPN configuration text, set by either constructor.
     */
    public String config;
    public OvpnConfig.ServerInfo serverInfo;
    public VPNUProtoConfig protoConfig;
    public TunnelConfig wiseConfig;
    /**
     * The source JSON, kept so it can be written to a Parcel as a string.
     */
    public JSONObject json;

    /**
     * Missing ca, cert, key, addresses, endpoints, hostname, region_full or region_description
     * throws JSONException; every other key is optional.
     */
    public OvpnConfig(JSONObject json, VPNUProtoConfig protoConfig, TunnelConfig wiseConfig) throws JSONException {
        this.protoConfig = protoConfig;
        this.wiseConfig = wiseConfig;
        this.json = json;

        String ca = json.getString("ca");
        String cert = json.getString("cert");
        String key = json.getString("key");
        String taKey;
        String scrambleKey;
        String cipher = null;
        String tlsCipher = null;
        String auth = null;
        String tlsVersionMin = null;
        String remotes = "";

        int mtu = -1;
        Boolean mssfix = null;
        String fragment = null;

        String customConfig = "";
        String customAppendConfig;

        if (json.has("tls-auth")) {
            taKey = json.getString("tls-auth");
        } else {
            taKey = "";
        }
        if (json.has("scramble_key")) {
            scrambleKey = json.getString("scramble_key");
        } else {
            scrambleKey = "";
        }
        if (json.has("cipher")) {
            cipher = json.getString("cipher");
        }
        if (json.has("tls-cipher")) {
            tlsCipher = json.getString("tls-cipher");
        }
        if (json.has("auth")) {
            auth = json.getString("auth");
        }
        if (json.has("tls-version-min")) {
            tlsVersionMin = json.getString("tls-version-min");
        }
        // An absent tun-mtu gives -1, which the check below skips; any value of zero or more, such
        // as 1400, becomes the line tun-mtu 1400.
        mtu = json.optInt("tun-mtu", -1);
        if (json.has("mssfix")) {
            mssfix = json.getBoolean("mssfix");
        }
        if (json.has("fragment")) {
            fragment = json.getString("fragment");
        }
        // Raw client parameters go first in the text, followed by a newline.
        customAppendConfig = json.optString("ovpn_client_params", null);
        if (customAppendConfig != null) {
            customConfig = customConfig + customAppendConfig + "\n";
        }
        if (json.has("log-file")) {
            String logPath = json.getString("log-file");
            if (!TextUtils.isEmpty(logPath)) {
                customConfig += "log " + logPath +"\n";
            }
        }

        if (mtu>=0) {
            customConfig += "tun-mtu " + mtu + "\n";
        }
        // mssfix is written only when the JSON value is true; false and absent both omit it.
        if (mssfix != null && mssfix) {
            customConfig += "mssfix\n";
        }
        if (fragment != null && !fragment.isEmpty()) {
            customConfig += "fragment " + fragment + "\n";
        }
        if (cipher != null && !cipher.equals("")) {
            customConfig += "cipher " + cipher + "\n";
        }
        if (tlsCipher != null && !tlsCipher.equals("")) {
            customConfig += "tls-cipher " + tlsCipher + "\n";
        }
        if (auth != null && !auth.equals("")) {
            customConfig += "auth " + auth + "\n";
        }
        if (tlsVersionMin != null && !tlsVersionMin.equals("")) {
            customConfig += "tls-version-min " + tlsVersionMin + "\n";
        }

        JSONArray addresses = json.getJSONArray("addresses");
        JSONArray endpoints = json.getJSONArray("endpoints");

        // Without Wise2 every address is paired with every endpoint, so 2 addresses and 3
        // endpoints give 6 remote and proto pairs, grouped by address.
        if (!this.protoConfig.isUseWise2()) {
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject currentAddress = addresses.getJSONObject(i);
                for (int ei = 0; ei < endpoints.length(); ei++) {
                    remotes += "remote " + currentAddress.getString("ip") + " ";
                    JSONObject currentEndpoint = endpoints.getJSONObject(ei);
                    remotes += currentEndpoint.getString("port") + "\n"
                            + "proto " + currentEndpoint.getString("proto") + "\n";
                }
            }
        } else {
            // With Wise2 the client connects to local ports instead, one remote for each interface
            // whose outType matches the configured transport; these lines join customConfig, so
            // they come before the certificate blocks.
            for (TunnelConfig.InterfaceConfig currentEndpoint : this.wiseConfig.interfaces) {
                if (this.protoConfig.isSameTransport(currentEndpoint.outType)) {
                    customConfig += "remote 127.0.0.1 " + currentEndpoint.port + "\n proto " + currentEndpoint.outType + "\n";
                }
            }
        }

        this.config = customConfig;
        this.config += "<ca>\n" + ca + "\n</ca>\n";
        this.config += "<cert>\n" + cert + "\n</cert>\n";
        this.config += "<key>\n" + key + "\n</key>\n";
        // An empty or absent tls-auth skips both the block and the key-direction 1 line that goes
        // with it.
        if (taKey.length() > 0) {
            this.config += "<tls-auth>\n" + taKey + "\n</tls-auth>\n";
            this.config += "key-direction 1\n";
        }
        if (scrambleKey.length() > 0) {
            this.config += "scramble obfuscate " + scrambleKey + "\n";
        }
        this.config += remotes;

        // Each server address gets a single-host route via net_gateway, so packets to the servers
        // leave through the original gateway rather than the VPN tunnel.
        if (this.protoConfig.isUseWise2()) {
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject currentAddress = addresses.getJSONObject(i);
                this.config += "route " + currentAddress.getString("ip") + " 255.255.255.255 net_gateway\n";
            }
        }

        this.serverInfo = new ServerInfo(json);
    }

    /**
     * Reads in exactly the order writeToParcel writes: config, the three server fields, the two
     * parcelables, then the JSON string.
     */
    public OvpnConfig(Parcel in) {
        this.config = in.readString();
        String hostname = in.readString();
        String regionFull = in.readString();
        String regionDescription = in.readString();
        this.serverInfo = new ServerInfo(hostname, regionFull, regionDescription);

        this.protoConfig = in.readParcelable(VPNUProtoConfig.class.getClassLoader());
        this.wiseConfig = in.readParcelable(TunnelConfig.class.getClassLoader());
        try {
            // If the stored string fails to parse, the error is printed and json is left null.
            this.json = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout; any change here needs the same change in the Parcel
        // constructor.
        dest.writeString(this.config);
        dest.writeString(this.serverInfo.hostname);
        dest.writeString(this.serverInfo.regionFull);
        dest.writeString(this.serverInfo.regionDescription);
        dest.writeParcelable(this.protoConfig, flags);
        dest.writeParcelable(this.wiseConfig, flags);
        dest.writeString(this.json.toString());
    }

    /**
     * Holds the hostname and region names of the server; it is an inner class, so each instance
     * belongs to an OvpnConfig.
     */
    public class ServerInfo {
        public String hostname;
        public String regionFull;
        public String regionDescription;

        public ServerInfo(String hostname, String regionFull, String regionDescription) {
            this.hostname = hostname;
            this.regionFull = regionFull;
            this.regionDescription = regionDescription;
        }

        /**
         * All three keys are required; a missing one throws JSONException out of the OvpnConfig
         * constructor.
         */
        public ServerInfo(JSONObject json) throws JSONException {
            this.hostname = json.getString("hostname");
            this.regionFull = json.getString("region_full");
            this.regionDescription = json.getString("region_description");
        }
    }
}
