/*
 * Immutable [Peer] values built from a Builder and sent between components as a Parcelable, with
 * equality covering all five fields. Keys travel as raw byte arrays and the endpoint as a host
 * string plus a port int. The Parcel constructor reads them back in exactly the order
 * writeToParcel writes them.
 */
package app.crypto.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The [Peer] section: server key, optional preshared key, routed networks, endpoint and keepalive. */
public final class WireGuardPeer implements Parcelable {
    public final Key publicKey;
    public final Key presharedKey;
    public final List<IpNetwork> allowedIps;
    public final Endpoint endpoint;
    public final Integer persistentKeepalive;

    /** The second argument is unused; callers pass null. */
    public WireGuardPeer(Builder builder, Object unused) {
        publicKey = builder.publicKey;
        presharedKey = builder.presharedKey;
        // The copy keeps the peer's list apart from later changes to the builder's list. The
        // builder's list is never null, so this never fails.
        allowedIps = new ArrayList<>(builder.allowedIps);
        endpoint = builder.endpoint;
        persistentKeepalive = builder.persistentKeepalive;
    }

    public WireGuardPeer(Parcel in) {
        byte[] key = in.createByteArray();
        publicKey = key == null ? null : new Key(key);
        key = in.createByteArray();
        presharedKey = key == null ? null : new Key(key);
        // IpNetwork.CREATOR rebuilds each element, in the order they were written.
        allowedIps = in.createTypedArrayList(IpNetwork.CREATOR);
        String host = in.readString();
        int port = in.readInt();
        // A null endpoint is written as a null host and port 0, and on reading the null host alone
        // marks it absent.
        endpoint = host == null ? null : new Endpoint(host, port);
        persistentKeepalive = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeByteArray(publicKey == null ? null : publicKey.bytes);
        // A missing preshared key round-trips as null.
        dest.writeByteArray(presharedKey == null ? null : presharedKey.bytes);
        dest.writeTypedList(allowedIps);
        dest.writeString(endpoint == null ? null : endpoint.host);
        dest.writeInt(endpoint == null ? 0 : endpoint.port);
        dest.writeValue(persistentKeepalive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WireGuardPeer> CREATOR = new Creator<WireGuardPeer>() {
        @Override
        public WireGuardPeer createFromParcel(Parcel source) {
            return new WireGuardPeer(source);
        }

        @Override
        public WireGuardPeer[] newArray(int size) {
            return new WireGuardPeer[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WireGuardPeer)) return false;
        WireGuardPeer other = (WireGuardPeer) obj;
        // List equality depends on order, so the same networks in a different order make two peers
        // unequal.
        return Objects.equals(publicKey, other.publicKey) && Objects.equals(presharedKey, other.presharedKey)
                && allowedIps.equals(other.allowedIps) && Objects.equals(endpoint, other.endpoint)
                && Objects.equals(persistentKeepalive, other.persistentKeepalive);
    }

    @Override
    public int hashCode() {
        return Objects.hash(publicKey, presharedKey, allowedIps, endpoint, persistentKeepalive);
    }

    public static final class Builder {
        public Key publicKey;
        public Key presharedKey;
        /**
         * Final and created empty, so callers add networks to it rather than assign a new list.
         */
        public final List<IpNetwork> allowedIps = new ArrayList<>();
        public Endpoint endpoint;
        public Integer persistentKeepalive;
    }
}
