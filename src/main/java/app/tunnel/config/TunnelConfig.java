/*
 * Carries a tunnel's network settings, the server public key and a list of interfaces, read from a
 * server JSON object, written back as JSON and passed across Android Parcels. The JSON constructor
 * reads the network and cryptobox objects, gives a default only for the listen address, and
 * numbers the interfaces locally from port 54230 in array order. toJson writes the same keys and
 * adds each interface's port as inport. writeToParcel and the private Parcel constructors must
 * keep the same field order. equals and hashCode cover every field and call methods on the string
 * fields, so those fields must be non-null.
 */
package app.tunnel.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TunnelConfig implements Parcelable {
    /**
     * One interface entry: the local port assigned by TunnelConfig, plus the types and remote
     * endpoint read from JSON.
     */
    public static class InterfaceConfig implements Parcelable {
        public String inType;
        public String outType;
        public String remoteAddress;
        public int remotePort;
        public int port;

        /**
         * A missing intype, outtype, remote_address or remote_port throws JSONException; the port
         * comes from the caller, not from the JSON.
         */
        public InterfaceConfig(JSONObject json, int port) throws JSONException {
            this.inType = json.getString("intype");
            this.outType = json.getString("outtype");
            this.remoteAddress = json.getString("remote_address");
            this.remotePort = json.getInt("remote_port");
            this.port = port;
        }

        /**
         * Reads in the exact order writeToParcel writes: port, inType, outType, remoteAddress,
         * remotePort. Changing one side without the other shifts every later value.
         */
        private InterfaceConfig(Parcel parcel) {
            int port = parcel.readInt();
            String inType = parcel.readString();
            String outType = parcel.readString();
            String remoteAddress = parcel.readString();
            int remotePort = parcel.readInt();
            this.port = port;
            this.inType = inType;
            this.outType = outType;
            this.remoteAddress = remoteAddress;
            this.remotePort = remotePort;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires an exact class match, so a subclass instance never equals an
            // InterfaceConfig.
            if (o == null || InterfaceConfig.class != o.getClass()) {
                return false;
            }
            InterfaceConfig that = (InterfaceConfig) o;
            if (this.port != that.port) {
                return false;
            }
            if (this.remotePort != that.remotePort) {
                return false;
            }
            if (!this.inType.equals(that.inType)) {
                return false;
            }
            if (!this.outType.equals(that.outType)) {
                return false;
            }
            return this.remoteAddress.equals(that.remoteAddress);
        }

        @Override
        public int hashCode() {
            int result = this.port;
            // Folds the five fields that equals compares, in the order port, inType, outType,
            // remoteAddress, remotePort, multiplying by 31 at each step; int overflow wraps.
            return (((((((result * 31) + this.inType.hashCode()) * 31) + this.outType.hashCode()) * 31) + this.remoteAddress.hashCode()) * 31) + this.remotePort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.port);
            dest.writeString(this.inType);
            dest.writeString(this.outType);
            dest.writeString(this.remoteAddress);
            dest.writeInt(this.remotePort);
        }

        /**
         * Required by the Parcelable contract; createTypedArrayList in the outer class is given
         * this creator to rebuild each entry.
         */
        public static final Creator<InterfaceConfig> CREATOR = new Creator<InterfaceConfig>() {
            public InterfaceConfig createFromParcel(Parcel parcel) {
                return new InterfaceConfig(parcel);
            }

            public InterfaceConfig[] newArray(int i) {
                return new InterfaceConfig[i];
            }
        };
    }

    public String listenAddress;
    public int keepAliveTimeSeconds;
    public int maxIdleTimeSeconds;
    public int udpMaxChunkSize;
    public int tcpMaxChunkSize;
    public int udpMaxDatagramQueueSize;
    public int maxGarbageSize;
    public String publicKey;

    /**
     * The order matters: it fixes each entry's local port, and equals compares it.
     */
    public List<InterfaceConfig> interfaces;

    public TunnelConfig(JSONObject serverConfig) throws JSONException {
        JSONObject network = serverConfig.getJSONObject("network");

        // This is the only optional key; every getInt, getString or getJSONObject below throws
        // JSONException when its key is missing.
        this.listenAddress = network.has("listen_address") ? network.getString("listen_address") : "127.0.0.1";
        this.keepAliveTimeSeconds = network.getInt("keep_alive_time_seconds");
        this.maxIdleTimeSeconds = network.getInt("max_idle_time_seconds");
        this.udpMaxChunkSize = network.getInt("udp_max_chunk_size_bytes");
        this.tcpMaxChunkSize = network.getInt("tcp_max_chunk_size_bytes");
        this.udpMaxDatagramQueueSize = network.getInt("udp_max_datagram_queue_size");
        this.maxGarbageSize = network.getInt("max_garbage_size");

        JSONObject crypto = serverConfig.getJSONObject("cryptobox");

        this.publicKey = crypto.getString("public_key");

        this.interfaces = new ArrayList<>();

        // The interfaces are read from the network object, not from the root.
        JSONArray interfaces = network.getJSONArray("interfaces");

        for (int i = 0, len = interfaces.length(); i < len; i++) {
            // Ports are assigned by position: the first entry gets 54230 and the third gets 54232.
            // Any inport value in the JSON is not read.
            this.interfaces.add(new InterfaceConfig(interfaces.getJSONObject(i), 54230 + i));
        }
    }

    /**
     * Mirrors writeToParcel field by field; the interface list is rebuilt through
     * InterfaceConfig.CREATOR.
     */
    private TunnelConfig(Parcel parcel) {
        String listenAddress = parcel.readString();
        int keepAliveTimeSeconds = parcel.readInt();
        int maxIdleTimeSeconds = parcel.readInt();
        int udpMaxChunkSize = parcel.readInt();
        int tcpMaxChunkSize = parcel.readInt();
        int udpMaxDatagramQueueSize = parcel.readInt();
        int maxGarbageSize = parcel.readInt();
        String publicKey = parcel.readString();
        List<InterfaceConfig> interfaces = parcel.createTypedArrayList(InterfaceConfig.CREATOR);

        this.listenAddress = listenAddress;
        this.keepAliveTimeSeconds = keepAliveTimeSeconds;
        this.maxIdleTimeSeconds = maxIdleTimeSeconds;
        this.udpMaxChunkSize = udpMaxChunkSize;
        this.tcpMaxChunkSize = tcpMaxChunkSize;
        this.udpMaxDatagramQueueSize = udpMaxDatagramQueueSize;
        this.maxGarbageSize = maxGarbageSize;
        this.publicKey = publicKey;
        this.interfaces = interfaces;
    }

    /**
     * Builds the same shape that the JSON constructor reads. The extra inport key carries the
     * assigned ports, but reading ignores it and reassigns the ports by order.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();

        JSONObject network = new JSONObject();

        // Always written, so a defaulted address appears explicitly in the output.
        network.put("listen_address", this.listenAddress);
        network.put("keep_alive_time_seconds", this.keepAliveTimeSeconds);
        network.put("max_idle_time_seconds", this.maxIdleTimeSeconds);
        network.put("udp_max_chunk_size_bytes", this.udpMaxChunkSize);
        network.put("tcp_max_chunk_size_bytes", this.tcpMaxChunkSize);
        network.put("udp_max_datagram_queue_size", this.udpMaxDatagramQueueSize);
        network.put("max_garbage_size", this.maxGarbageSize);

        JSONArray interfaces = new JSONArray();

        for (InterfaceConfig config : this.interfaces) {
            JSONObject obj = new JSONObject();

            obj.put("inport", config.port);
            obj.put("intype", config.inType);
            obj.put("outtype", config.outType);
            obj.put("remote_address", config.remoteAddress);
            obj.put("remote_port", config.remotePort);

            interfaces.put(obj);
        }

        network.put("interfaces", interfaces);

        root.put("network", network);

        // JSONObject.put returns the same object, which lets the nested cryptobox object be built
        // inline.
        root.put("cryptobox", new JSONObject()
                .put("public_key", this.publicKey));

        return root;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, the same rule InterfaceConfig.equals uses.
        if (o == null || TunnelConfig.class != o.getClass()) {
            return false;
        }
        TunnelConfig that = (TunnelConfig) o;
        if (this.keepAliveTimeSeconds != that.keepAliveTimeSeconds) {
            return false;
        }
        if (this.maxIdleTimeSeconds != that.maxIdleTimeSeconds) {
            return false;
        }
        if (this.udpMaxChunkSize != that.udpMaxChunkSize) {
            return false;
        }
        if (this.tcpMaxChunkSize != that.tcpMaxChunkSize) {
            return false;
        }
        if (this.udpMaxDatagramQueueSize != that.udpMaxDatagramQueueSize) {
            return false;
        }
        if (this.maxGarbageSize != that.maxGarbageSize) {
            return false;
        }
        if (!this.listenAddress.equals(that.listenAddress)) {
            return false;
        }
        if (!this.publicKey.equals(that.publicKey)) {
            return false;
        }
        // Uses list equality, so the same interfaces in a different order are not equal.
        return this.interfaces.equals(that.interfaces);
    }

    @Override
    public int hashCode() {
        int result = this.listenAddress.hashCode();
        // Split into partial results, but it is the same 31-multiplier fold over every field that
        // equals checks, with overflow wrapping.
        int result2 = ((((((((result * 31) + this.keepAliveTimeSeconds) * 31) + this.maxIdleTimeSeconds) * 31) + this.udpMaxChunkSize) * 31) + this.tcpMaxChunkSize) * 31;
        int result3 = ((((result2 + this.udpMaxDatagramQueueSize) * 31) + this.maxGarbageSize) * 31) + this.publicKey.hashCode();
        return (result3 * 31) + this.interfaces.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.listenAddress);
        dest.writeInt(this.keepAliveTimeSeconds);
        dest.writeInt(this.maxIdleTimeSeconds);
        dest.writeInt(this.udpMaxChunkSize);
        dest.writeInt(this.tcpMaxChunkSize);
        dest.writeInt(this.udpMaxDatagramQueueSize);
        dest.writeInt(this.maxGarbageSize);
        dest.writeString(this.publicKey);
        // Written last; the Parcel constructor reads it last with createTypedArrayList.
        dest.writeTypedList(this.interfaces);
    }

    /**
     * The framework's entry point for rebuilding a TunnelConfig from a Parcel through the private
     * constructor.
     */
    public static final Creator<TunnelConfig> CREATOR = new Creator<TunnelConfig>() {
        public TunnelConfig createFromParcel(Parcel parcel) {
            return new TunnelConfig(parcel);
        }

        public TunnelConfig[] newArray(int i) {
            return new TunnelConfig[i];
        }
    };
}
