/*
 * Bundles the VPN settings for one connection into a Parcelable so they can cross process or
 * component boundaries. There are three protocol-specific configurations (OpenVPN, IKEv2,
 * WireGuard) and one shared VPNUProtoConfig. Each typed constructor fills exactly one protocol
 * slot and nulls the other two, so a reader can tell the protocol by which getter returns
 * non-null. Setters can break that one-slot rule, because nothing clears the other slots when one
 * is set. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lib.sdk.core.vpn.engine.ikev2.IkeProfile;
import app.vpn.openvpn.OvpnConfig;
import app.crypto.net.WireGuardConfig;

public class VpnConfiguration implements Parcelable {
    public static final String CONFIGURATION_LOG_FILE = "log-file";

    private OvpnConfig openVpnConfiguration;
    private IkeProfile ikev2Configuration;
    private WireGuardConfig wireguardConfiguration;
    private VPNUProtoConfig vpnuProtoConfig;

    /**
     * Builds an IKEv2 configuration: only the IKEv2 slot and the shared proto config are set, and
     * the OpenVPN and WireGuard slots are null.
     */
    public VpnConfiguration(IkeProfile ikev2Configuration, VPNUProtoConfig vpnuProtoConfig) {
        this.ikev2Configuration = ikev2Configuration;
        this.vpnuProtoConfig = vpnuProtoConfig;
        openVpnConfiguration = null;
        wireguardConfiguration = null;
    }

    public VpnConfiguration(OvpnConfig openVpnConfiguration, VPNUProtoConfig vpnuProtoConfig) {
        this.openVpnConfiguration = openVpnConfiguration;
        this.vpnuProtoConfig = vpnuProtoConfig;
        ikev2Configuration = null;
        wireguardConfiguration = null;
    }

    public VpnConfiguration(WireGuardConfig wireguardConfiguration, VPNUProtoConfig vpnuProtoConfig) {
        ikev2Configuration = null;
        this.vpnuProtoConfig = vpnuProtoConfig;
        openVpnConfiguration = null;
        this.wireguardConfiguration = wireguardConfiguration;
    }

    /**
     * Reads fields back in the order writeToParcel wrote them: OpenVPN, IKEv2, WireGuard, proto
     * config. Null slots written by writeParcelable come back as null, so a one-protocol object
     * round-trips with its other slots still empty. Reordering either side shifts every later
     * field onto the wrong type.
     */
    public VpnConfiguration(Parcel in) {
        openVpnConfiguration = in.readParcelable(OvpnConfig.class.getClassLoader());
        ikev2Configuration = in.readParcelable(IkeProfile.class.getClassLoader());
        wireguardConfiguration = in.readParcelable(WireGuardConfig.class.getClassLoader());
        vpnuProtoConfig = in.readParcelable(VPNUProtoConfig.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<VpnConfiguration> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new VpnConfiguration(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new VpnConfiguration[size];
        }
    };

    public OvpnConfig getOpenVpnConfiguration() {
        return openVpnConfiguration;
    }

    public IkeProfile getIkev2Configuration() {
        return ikev2Configuration;
    }

    public WireGuardConfig getWireguardConfiguration() {
        return wireguardConfiguration;
    }

    /**
     * Replaces only this slot and leaves the other protocol slots as they are, so callers
     * switching protocol must null the old slot themselves.
     */
    public void setOpenVpnConfiguration(OvpnConfig openVpnConfiguration) {
        this.openVpnConfiguration = openVpnConfiguration;
    }

    public void setIkev2Configuration(IkeProfile ikev2Configuration) {
        this.ikev2Configuration = ikev2Configuration;
    }

    public void setWireguardConfiguration(WireGuardConfig wireguardConfiguration) {
        this.wireguardConfiguration = wireguardConfiguration;
    }

    public VPNUProtoConfig getVpnuProtoConfig() {
        return vpnuProtoConfig;
    }

    public void setVpnuProtoConfig(VPNUProtoConfig vpnuProtoConfig) {
        this.vpnuProtoConfig = vpnuProtoConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable slot is written with writeParcelable, which records a null marker for an
     * absent config so the reader can return null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(openVpnConfiguration, flags);
        dest.writeParcelable(ikev2Configuration, flags);
        dest.writeParcelable(wireguardConfiguration, flags);
        dest.writeParcelable(vpnuProtoConfig, flags);
    }
}
