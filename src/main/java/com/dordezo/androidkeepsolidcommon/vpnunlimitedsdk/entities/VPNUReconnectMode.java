/*
 * Lists the automatic reconnect modes and maps each one to its ordinal, the int it is stored and
 * parceled as, so the declaration order fixes the stored numbers.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * When the VPN comes back on by itself after a network change. Stored and sent as getIntVal();
 * 0, the value of an unset preference, is ALWAYS.
 */
public enum VPNUReconnectMode implements Parcelable {
    ALWAYS,
    WIFI_UNPROTECTED,
    WIFI,
    MOBILE,
    OFF;

    public static final Creator<VPNUReconnectMode> CREATOR = new Creator<VPNUReconnectMode>() {
        @Override
        public VPNUReconnectMode createFromParcel(Parcel in) {
            return fromInt(in.readInt());
        }

        @Override
        public VPNUReconnectMode[] newArray(int size) {
            return new VPNUReconnectMode[size];
        }
    };

    /** An unknown value gives ALWAYS. */
    public static VPNUReconnectMode fromInt(int value) {
        // 1 gives WIFI_UNPROTECTED and 4 gives OFF; 0, negatives and 5 or more give ALWAYS, which
        // is also ordinal 0.
        return value > 0 && value < values().length ? values()[value] : ALWAYS;
    }

    public int getIntVal() {
        return ordinal();
    }

    public String getStringName() {
        return name();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written through getIntVal and read back through fromInt, so a parceled mode survives the
        // round trip.
        dest.writeInt(getIntVal());
    }
}
