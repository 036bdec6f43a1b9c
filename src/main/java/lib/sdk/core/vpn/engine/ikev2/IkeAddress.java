/*
 * Holds a resolved address with its prefix length and gives subnets a total order, so the TreeSet
 * in SubnetSet keeps them sorted and free of duplicates; equals agrees with compareTo.
 */
package lib.sdk.core.vpn.engine.ikev2;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One address or subnet of the tunnel: an IP address and a prefix length, e.g. ("10.0.0.0", 8).
 * Ordered by address family length, then address bytes, then prefix length.
 */
public class IkeAddress implements Comparable<IkeAddress> {

    private final InetAddress address;
    public final int prefixLength;

    public IkeAddress(String address, int prefixLength) throws UnknownHostException {
        // A literal IP is parsed without a lookup, while a host name is resolved, and a failed
        // resolution throws UnknownHostException.
        this.address = InetAddress.getByName(address);
        this.prefixLength = prefixLength;
    }

    public InetAddress getAddress() {
        return address;
    }

    @Override
    public int compareTo(IkeAddress other) {
        byte[] a = address.getAddress();
        byte[] b = other.address.getAddress();
        if (a.length != b.length) {
            // IPv4 (4 bytes) sorts before IPv6 (16 bytes).
            return a.length < b.length ? -1 : 1;
        }
        for (int i = 0; i < a.length; i++) {
            // Masking reads each byte as unsigned: 200 is -56 as a byte, and unmasked it would
            // sort before 10.
            int cmp = Integer.compare(a[i] & 0xFF, b[i] & 0xFF);
            if (cmp != 0) {
                return cmp;
            }
        }
        return Integer.compare(prefixLength, other.prefixLength);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IkeAddress && compareTo((IkeAddress) obj) == 0;
    }

    @Override
    public int hashCode() {
        return address.hashCode() * 31 + prefixLength;
    }

    @Override
    public String toString() {
        return address.getHostAddress() + "/" + prefixLength;
    }
}
