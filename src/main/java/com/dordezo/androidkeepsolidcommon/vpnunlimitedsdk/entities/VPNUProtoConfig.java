/*
 * Holds a VPN protocol choice: a protocol type, an optional TCP or UDP transport and a useWise2
 * flag. It converts between three forms: the config API string, the enum pair and a Parcel.
 * Parsing and getProtoString mirror each other through protoName and the lowercased transport
 * name.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The protocol a connection asks for. Its string form is the protocol name the config API takes,
 * "<protocol>[-<transport>]", e.g. "wise-preferred-udp", "openvpn-tcp", "ikev2", "wireguard-udp";
 * new VPNUProtoConfig(config.toString()) gives the same type and transport. useWise2 is not part of
 * the string; holders that keep it store it beside the string.
 */
public class VPNUProtoConfig implements Parcelable {

    public enum ProtocolType {
        OVPN(0, "openvpn"),
        WISE(1, "wise-preferred"),
        IKEV2(2, "ikev2"),
        WIREGUARD(3, "wireguard");

        /**
         * The number is what gets parceled and what valueOf(int) maps back, kept apart from the
         * ordinal; protoName is the prefix that getProtoString writes.
         */
        private final int value;
        private final String protoName;

        ProtocolType(int value, String protoName) {
            this.value = value;
            this.protoName = protoName;
        }

        public int value() {
            return value;
        }

        /** An unknown value, such as 0 from an unset preference, gives OVPN. */
        public static ProtocolType valueOf(int value) {
            // Overloads the enum's built-in valueOf(String); any number outside 0 to 3, such as -1
            // or 7, ends at OVPN.
            for (ProtocolType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return OVPN;
        }
    }

    /**
     * The ordinal is what gets parceled, so the writer and the reader must share this order.
     */
    public enum Transport {
        TCP,
        UDP
    }

    /**
     * Defaults when parsing finds nothing: OVPN, no transport (so no suffix, and any transport
     * matches), and useWise2 false.
     */
    private ProtocolType protocolType = ProtocolType.OVPN;
    private Transport transport;
    private boolean useWise2;

    /**
     * Reads the string form: a "-tcp" or "-udp" ending sets the transport; a name starting with
     * "ikev2" or "wireguard" or containing "wise" sets that type, anything else (null too) OVPN.
     */
    public VPNUProtoConfig(String protoString) {
        if (protoString == null) {
            return;
        }
        // Locale.US keeps lowercasing independent of the device language; under a Turkish locale,
        // "IKEV2" would lowercase with a dotless i and miss the ikev2 check.
        String name = protoString.toLowerCase(Locale.US);
        for (Transport value : Transport.values()) {
            String suffix = "-" + value.name().toLowerCase(Locale.US);
            // "OpenVPN-TCP" becomes "openvpn-tcp", matches "-tcp", sets TCP and leaves "openvpn",
            // which matches no type below, so the type stays OVPN.
            if (name.endsWith(suffix)) {
                transport = value;
                name = name.substring(0, name.length() - suffix.length());
            }
        }
        // The prefixes are checked first and then any "wise", so "wise-preferred-udp" ends up as
        // WISE with UDP.
        if (name.startsWith("ikev2")) {
            protocolType = ProtocolType.IKEV2;
        } else if (name.startsWith("wireguard")) {
            protocolType = ProtocolType.WIREGUARD;
        } else if (name.contains("wise")) {
            protocolType = ProtocolType.WISE;
        }
    }

    public VPNUProtoConfig(ProtocolType protocolType, Transport transport) {
        this.protocolType = protocolType;
        this.transport = transport;
    }

    protected VPNUProtoConfig(Parcel in) {
        protocolType = ProtocolType.valueOf(in.readInt());
        int transportIndex = in.readInt();
        transport = transportIndex < 0 ? null : Transport.values()[transportIndex];
        // Reads in writeToParcel's order: the type number, the transport index (-1 for none), then
        // the flag.
        useWise2 = in.readInt() != 0;
    }

    public static final Creator<VPNUProtoConfig> CREATOR = new Creator<VPNUProtoConfig>() {
        @Override
        public VPNUProtoConfig createFromParcel(Parcel in) {
            return new VPNUProtoConfig(in);
        }

        @Override
        public VPNUProtoConfig[] newArray(int size) {
            return new VPNUProtoConfig[size];
        }
    };

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public boolean isUseWise2() {
        return useWise2;
    }

    public void setUseWise2(boolean useWise2) {
        this.useWise2 = useWise2;
    }

    /** True when outType ("tcp", "udp") names this transport, or when no transport is set. */
    public boolean isSameTransport(String outType) {
        // Transport UDP matches "udp" or "UDP" but not "tcp"; with no transport, every value
        // matches, null included.
        return transport == null || transport.name().equalsIgnoreCase(outType);
    }

    /** The protocol name sent to the config API. */
    public String getProtoString() {
        // WISE with UDP gives "wise-preferred-udp"; IKEV2 with no transport gives just "ikev2",
        // which the string constructor reads back the same way.
        return protocolType.protoName + (transport == null ? "" : "-" + transport.name().toLowerCase(Locale.US));
    }

    @Override
    public String toString() {
        return getProtoString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolType.value());
        dest.writeInt(transport == null ? -1 : transport.ordinal());
        dest.writeInt(useWise2 ? 1 : 0);
    }
}
