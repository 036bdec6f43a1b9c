/*
 * Holds one WireGuard tunnel setting (an interface plus a single peer) that is built from a flat
 * JSON object, written back to JSON, and passed between Android components as a Parcelable.
 * fromJson reads the JSON keys, decodes keys and addresses into a WireGuardPeer and a
 * WireGuardInterface, and turns each decode failure into a ConfigParseException naming the section
 * and field. The raw key strings from the JSON are kept next to the decoded objects, and toJson
 * and writeToParcel write them out again. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Equality and hashing look only at the interface and the peer.
 */
package app.crypto.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class WireGuardConfig implements Parcelable {

    /**
     * Persisted intent flag; it is read from "is_enabled", written to JSON and the Parcel, and
     * left false when neither sets it.
     */
    public boolean enabled = false;

    public final WireGuardInterface interfaceConfig;
    public final WireGuardPeer peerConfig;

    /**
     * Raw key strings as they came from JSON, kept so toJson can write back the same text instead
     * of re-encoding the decoded keys.
     */
    public String presharedKey;
    public String serverPublicKey;
    public String privateKey;

    public String regionName;
    public String regionDescription;

    /**
     * Only interfaceConfig and peer are read from the builder; a missing interface throws
     * NullPointerException with the given message, while a null peer is accepted here.
     */
    private WireGuardConfig(final ConfigBuilder builder, String presharedKey,String serverPublicKey, String privateKey) {
        interfaceConfig = Objects.requireNonNull(builder.interfaceConfig, "An [Interface] section is required");
        peerConfig = builder.peer;
        this.presharedKey = presharedKey;
        this.serverPublicKey = serverPublicKey;
        this.privateKey = privateKey;
    }

    public static WireGuardConfig fromJson(JSONObject json) throws ConfigParseException {
        ConfigParseException.ConfigSection peer;
        final ConfigParseException.ConfigSection interfaze;

        interfaze = ConfigParseException.ConfigSection.INTERFACE;
        peer = ConfigParseException.ConfigSection.PEER;
        ConfigBuilder configBuilder = new ConfigBuilder();
        try {
            // A null fallback makes a missing key yield null rather than an empty string, so the
            // later decode steps see the absence.
            String ip = json.optString("internal_ip", null);
            String endpoint = json.optString("hostname", null);
            // The port is appended only when both hostname and port exist, so hostname "host" with
            // port "443" becomes "host:443", while a hostname with no port is passed on unchanged.
            if (endpoint != null && json.optString("port", null) != null) {
                endpoint = endpoint + ":" + json.optString("port", null);
            }
            String dns = json.optString("dns_server", null);
            String privateKey = json.optString("private_key", null);
            String serverPublicKey = json.optString("server_public_key", null);
            String presharedKey = json.optString("psk", null);
            boolean enabled = json.optBoolean("is_enabled", false);
            // Region fields default to "" rather than null, so the session label built from them
            // never shows "null" for a missing key.
            String regionName = json.optString("region_name", "");
            String regionDesc = json.optString("region_desc", "");
            {

                final WireGuardPeer.Builder peerBuilder = new WireGuardPeer.Builder();
                // Every config built here gets exactly one allowed range covering all IPv4
                // addresses; startVpn later installs each allowed range as a route.
                IpNetwork ipNetwork = IpNetwork.parseCidr("0.0.0.0/0");
                peerBuilder.allowedIps.add(ipNetwork);

                try {
                    peerBuilder.presharedKey = Key.decode(presharedKey);
                } catch (final KeyFormatException e) {
                    throw new ConfigParseException(peer, ConfigParseException.ConfigField.PRE_SHARED_KEY, e);
                }

                // Left null so startVpn writes no persistent_keepalive_interval line.
                peerBuilder.persistentKeepalive = null;

                try {
                    peerBuilder.publicKey = Key.decode(serverPublicKey);
                } catch (final KeyFormatException e) {
                    throw new ConfigParseException(peer, ConfigParseException.ConfigField.PUBLIC_KEY, e);
                }

                try {
                    peerBuilder.endpoint = Endpoint.parse(endpoint);
                } catch (final AddressFormatException e) {
                    throw new ConfigParseException(peer, ConfigParseException.ConfigField.ENDPOINT, e);
                }

                // Catches a decode that returns null without throwing, reporting it as a missing
                // attribute rather than a format error.
                if (peerBuilder.publicKey == null)
                    throw new ConfigParseException(peer, ConfigParseException.ConfigField.PUBLIC_KEY, ConfigParseException.ConfigError.MISSING_ATTRIBUTE, null);

                // Ask the peer builder to construct a peer.
                configBuilder.peer = new WireGuardPeer(peerBuilder, null);
            }

            // Feed attribute values into the interface builder.


            final WireGuardInterface.Builder interfaceBuilder = new WireGuardInterface.Builder();

            try {
                interfaceBuilder.privateKey = new PrivateKey(Key.decode(privateKey));
            } catch (final KeyFormatException e) {
                throw new ConfigParseException(interfaze, ConfigParseException.ConfigField.PRIVATE_KEY, e);
            }

            try {
                interfaceBuilder.dns = NumericAddresses.parseAddress(dns);
            } catch (final AddressFormatException e) {
                throw new ConfigParseException(interfaze, ConfigParseException.ConfigField.DNS, e);
            }

            try {
                interfaceBuilder.address = IpNetwork.parseCidr(ip);
            } catch (AddressFormatException e) {
                throw new ConfigParseException(interfaze, ConfigParseException.ConfigField.ADDRESS, e);
            }

            // Same null guard as for the peer's public key, applied to the interface's private
            // key.
            if (interfaceBuilder.privateKey == null)
                throw new ConfigParseException(interfaze, ConfigParseException.ConfigField.PRIVATE_KEY, ConfigParseException.ConfigError.MISSING_ATTRIBUTE, null);

            // Ask the interface builder to build the interface.
            configBuilder.interfaceConfig = new WireGuardInterface(interfaceBuilder, null);

            configBuilder.presharedKey = presharedKey;
            configBuilder.serverPublicKey = serverPublicKey;
            configBuilder.privateKey = privateKey;

            // The raw key strings are passed straight to the constructor; the builder supplies
            // only the decoded interface and peer.
            WireGuardConfig config = new WireGuardConfig(configBuilder, presharedKey,serverPublicKey,privateKey);

            config.enabled = enabled;
            config.regionName = regionName;
            config.regionDescription = regionDesc;

            return config;
        } catch (AddressFormatException e) {
            e.printStackTrace();
            throw new ConfigParseException(ConfigParseException.ConfigSection.CONFIG, ConfigParseException.ConfigField.TOP_LEVEL,
                    ConfigParseException.ConfigError.SYNTAX_ERROR, "Parse exception!");
        }
    }

    /**
     * Mutable holder that collects the decoded parts before the private constructor copies what it
     * needs.
     */
    public static final class ConfigBuilder {
        public WireGuardPeer peer;
        public WireGuardInterface interfaceConfig;
        public String presharedKey;
        public String serverPublicKey;
        public String privateKey;
    }

    /**
     * Mirrors the keys fromJson reads, splitting the endpoint back into hostname and port; the
     * address, endpoint and DNS server must be non-null or this throws NullPointerException.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("internal_ip", this.interfaceConfig.address.address.getHostAddress());
        result.put("hostname", this.peerConfig.endpoint.host);
        result.put("port", this.peerConfig.endpoint.port);
        result.put("dns_server", this.interfaceConfig.dns.getHostAddress());
        result.put("private_key", this.privateKey);
        result.put("server_public_key", this.serverPublicKey);
        result.put("psk", this.presharedKey);
        result.put("is_enabled", this.enabled);
        result.put("region_name", this.regionName);
        result.put("region_desc", this.regionDescription);
        return result;
    }

    /**
     * Rebuilds an instance through the Parcel constructor, which reads fields in writeToParcel's
     * order.
     */
    public static final Creator<WireGuardConfig> CREATOR = new Creator<WireGuardConfig>() {
        @Override
        public WireGuardConfig createFromParcel(final Parcel source) {
            return new WireGuardConfig(source);
        }

        @Override
        public WireGuardConfig[] newArray(final int size) {
            return new WireGuardConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        // instanceof is false for null, so a null argument returns false without a cast.
        if (!(obj instanceof WireGuardConfig))
            return false;
        final WireGuardConfig other = (WireGuardConfig) obj;
        return interfaceConfig.equals(other.interfaceConfig) && peerConfig.equals(other.peerConfig);
    }

    /**
     * Uses the same two fields as equals, keeping the two consistent; for example, interface hash
     * 2 and peer hash 3 give 31 * 2 + 3 = 65.
     */
    @Override
    public int hashCode() {
        int hash = interfaceConfig.hashCode();
        hash = 31 * hash + peerConfig.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Omits all key material and reports a fixed peer count because the config holds exactly
        // one peer.
        return "(Config " + interfaceConfig + " (1 peer))";
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Field order here is the wire format: interface, peer, three key strings, region name,
        // region description, then the enabled byte.
        dest.writeParcelable(interfaceConfig, flags);
        dest.writeParcelable(peerConfig, flags);
        dest.writeString(presharedKey);
        dest.writeString(serverPublicKey);
        dest.writeString(privateKey);

        dest.writeString(regionName);
        dest.writeString(regionDescription);

        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    /**
     * Reads in writeToParcel's order; any non-zero final byte restores enabled as true.
     */
    public WireGuardConfig(final Parcel in) {
        interfaceConfig = in.readParcelable(WireGuardInterface.class.getClassLoader());
        peerConfig = in.readParcelable(WireGuardPeer.class.getClassLoader());
        presharedKey = in.readString();
        serverPublicKey = in.readString();
        privateKey = in.readString();
        regionName = in.readString();
        regionDescription = in.readString();
        enabled = in.readByte() != 0;
    }
}
