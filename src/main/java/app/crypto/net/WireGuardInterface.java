/*
 * Immutable [Interface] values built from a Builder and carried between Android components as a
 * Parcelable, with equality over all five fields. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order, or every later field is read wrongly.
 */
package app.crypto.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;
import java.util.Objects;

/** The [Interface] section: own private key, tunnel address, DNS server, listen port and MTU. */
public final class WireGuardInterface implements Parcelable {
    public final PrivateKey privateKey;
    public final Integer listenPort;
    public final IpNetwork address;
    public final InetAddress dns;
    public final Integer mtu;

    /** The second argument is unused; callers pass null. */
    public WireGuardInterface(Builder builder, Object unused) {
        // Fields are copied without checks, so any of them may be null.
        privateKey = builder.privateKey;
        listenPort = builder.listenPort;
        address = builder.address;
        dns = builder.dns;
        mtu = builder.mtu;
    }

    public WireGuardInterface(Parcel in) {
        byte[] key = in.createByteArray();
        // A null key still yields a PrivateKey. A privateKey that was null before parceling comes
        // back as a PrivateKey holding null and no longer equals the original.
        privateKey = new PrivateKey(key == null ? null : new Key(key));
        // readValue and writeValue carry the boxed Integer with a type tag, so a null port or MTU
        // survives.
        listenPort = (Integer) in.readValue(Integer.class.getClassLoader());
        address = in.readParcelable(IpNetwork.class.getClassLoader());
        // InetAddress travels as a Serializable, null included.
        dns = (InetAddress) in.readSerializable();
        mtu = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeByteArray(privateKey == null || privateKey.key == null ? null : privateKey.key.bytes);
        dest.writeValue(listenPort);
        dest.writeParcelable(address, flags);
        dest.writeSerializable(dns);
        dest.writeValue(mtu);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<WireGuardInterface> CREATOR = new Creator<WireGuardInterface>() {
        @Override
        public WireGuardInterface createFromParcel(Parcel source) {
            return new WireGuardInterface(source);
        }

        @Override
        public WireGuardInterface[] newArray(int size) {
            return new WireGuardInterface[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WireGuardInterface)) return false;
        WireGuardInterface other = (WireGuardInterface) obj;
        return Objects.equals(privateKey, other.privateKey) && Objects.equals(listenPort, other.listenPort)
                && Objects.equals(address, other.address) && Objects.equals(dns, other.dns) && Objects.equals(mtu, other.mtu);
    }

    @Override
    public int hashCode() {
        return Objects.hash(privateKey, listenPort, address, dns, mtu);
    }

    /**
     * Mutable holder filled field by field before it is passed to the constructor; unset fields
     * stay null.
     */
    public static final class Builder {
        public PrivateKey privateKey;
        public Integer listenPort;
        public IpNetwork address;
        public InetAddress dns;
        public Integer mtu;
    }
}
