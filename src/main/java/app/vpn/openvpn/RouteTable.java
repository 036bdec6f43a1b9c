/*
 * Keeps one shared list of route entries, each marked included or excluded. getRoutes filters that
 * list by flag. getPositiveRoutes feeds each included route to addPositive, which walks the whole
 * list again for every net it checks. It splits a net in two whenever an excluded route lies
 * strictly inside it and recurses into both halves. RouteEntry stores every net in a normalized
 * form: a BigInteger first address plus a prefix length and a family flag. That form lets
 * containment be tested by shifting off host bits.
 */
package app.vpn.openvpn;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Vector;

/**
 * The IPv4 or IPv6 routes pushed by ROUTE / ROUTE6 requests. Included routes go into the tunnel,
 * excluded ones stay outside; getPositiveRoutes turns both into the routes VpnService.Builder
 * takes, where the longer prefix wins and an excluded route wins over an included one of the same
 * length.
 */
public class RouteTable {

    /**
     * A Vector, so single adds and reads are synchronized. Iterating it while another thread adds
     * still needs outside locking.
     */
    public final Vector<RouteEntry> routes = new Vector<>();

    public Collection<RouteEntry> getRoutes(boolean included) {
        Vector<RouteEntry> result = new Vector<>();
        for (RouteEntry route : routes) {
            if (route.included == included)
                result.add(route);
        }
        return result;
    }

    public Collection<RouteEntry> getPositiveRoutes() {
        Vector<RouteEntry> positive = new Vector<>();
        for (RouteEntry route : routes) {
            if (route.included)
                addPositive(route, route.prefixLength, positive);
        }
        return positive;
    }

    /**
     * Adds net unless an excluded route at least as specific as the included route it came from
     * covers it; an excluded route inside net splits net in halves, each checked again.
     */
    private void addPositive(RouteEntry net, int originalPrefix, Collection<RouteEntry> positive) {
        for (RouteEntry excluded : routes) {
            if (excluded.included)
                continue;
            // originalPrefix stays the prefix of the included route for the whole recursion. An
            // excluded route shorter than that route therefore never removes it: the more specific
            // included route wins.
            if (excluded.containsNet(net) && excluded.prefixLength >= originalPrefix)
                return;
            if (net.containsNet(excluded) && excluded.prefixLength > net.prefixLength) {
                int bits = net.ipv4 ? 32 : 128;
                addPositive(new RouteEntry(net.network, net.prefixLength + 1, true, net.ipv4), originalPrefix, positive);
                addPositive(new RouteEntry(net.network.setBit(bits - net.prefixLength - 1), net.prefixLength + 1, true,
                        net.ipv4), originalPrefix, positive);
                // The halves replace net, so net itself must not be added as well.
                return;
            }
        }
        positive.add(net);
    }

    public static class RouteEntry {
        public final BigInteger network;
        public final int prefixLength;
        public final boolean included;
        public final boolean ipv4;

        public RouteEntry(CidrAddress ip, boolean included) {
            this(BigInteger.valueOf(CidrAddress.ipToLong(ip.address)), ip.prefixLength, included, true);
        }

        public RouteEntry(Inet6Address address, int prefixLength, boolean included) {
            this(new BigInteger(1, address.getAddress()), prefixLength, included, false);
        }

        /**
         * The host bits of address are cleared, so network is always the first address of the net.
         */
        private RouteEntry(BigInteger address, int prefixLength, boolean included, boolean ipv4) {
            int bits = ipv4 ? 32 : 128;
            this.network = address.shiftRight(bits - prefixLength).shiftLeft(bits - prefixLength);
            this.prefixLength = prefixLength;
            this.included = included;
            this.ipv4 = ipv4;
        }

        public boolean containsNet(RouteEntry other) {
            int bits = ipv4 ? 32 : 128;
            // Two nets match when they share a family, the other net is at least as long, and both
            // agree in their first prefixLength bits.
            return ipv4 == other.ipv4 && other.prefixLength >= prefixLength
                    && other.network.shiftRight(bits - prefixLength).equals(network.shiftRight(bits - prefixLength));
        }

        public String getIpv4Address() {
            long ip = network.longValue();
            return String.format("%d.%d.%d.%d", (ip >> 24) & 0xff, (ip >> 16) & 0xff, (ip >> 8) & 0xff, ip & 0xff);
        }

        public String getIpv6Address() {
            // toByteArray gives a 17th leading sign byte when the top bit is set, and fewer than
            // 16 bytes for small values. The copy right-aligns it into exactly 16 bytes.
            byte[] raw = network.toByteArray();
            byte[] bytes = new byte[16];
            int length = Math.min(raw.length, 16);
            System.arraycopy(raw, raw.length - length, bytes, 16 - length, length);
            try {
                return InetAddress.getByAddress(bytes).getHostAddress();
            } catch (UnknownHostException e) {
                // cannot happen for a 16-byte array
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String toString() {
            return (ipv4 ? getIpv4Address() : getIpv6Address()) + "/" + prefixLength;
        }
    }
}
