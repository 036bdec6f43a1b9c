/*
 * Parses and prints a peer's host and port, with value equality so endpoints can be compared. A
 * bracketed host is taken whole, so IPv6 text survives, and a bare host splits at the last colon.
 * toString puts brackets back around any host with a colon, so its output parses to an equal
 * Endpoint.
 */
package app.crypto.net;

/** A peer endpoint, host:port or [v6]:port. */
public final class Endpoint {
    public final String host;
    public final int port;

    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Parses "host:port" or "[v6]:port"; null gives null. */
    public static Endpoint parse(String endpoint) throws AddressFormatException {
        if (endpoint == null) {
            return null;
        }
        String host;
        String rest;
        // For "[::1]:51820" the host is ::1 and the rest is ":51820". Text after ']' that does not
        // start with ':' is refused below.
        if (endpoint.startsWith("[")) {
            int close = endpoint.indexOf(']');
            if (close < 0) {
                throw new AddressFormatException(Endpoint.class, endpoint, "Missing ']'");
            }
            host = endpoint.substring(1, close);
            rest = endpoint.substring(close + 1);
        } else {
            int colon = endpoint.lastIndexOf(':');
            // For "example.com:443" the host is example.com. With no colon the rest is empty, and
            // the port check below fails.
            host = colon < 0 ? endpoint : endpoint.substring(0, colon);
            rest = colon < 0 ? "" : endpoint.substring(colon);
            if (host.indexOf(':') >= 0) {
                throw new AddressFormatException(Endpoint.class, endpoint, "IPv6 address must be in brackets");
            }
        }
        if (host.isEmpty() || !rest.startsWith(":")) {
            throw new AddressFormatException(Endpoint.class, endpoint, "Missing host or port");
        }
        String portText = rest.substring(1);
        int port;
        try {
            // parseInt accepts a leading sign, so "-1" parses and the range check then refuses it;
            // port 0 is accepted.
            port = Integer.parseInt(portText, 10);
        } catch (NumberFormatException e) {
            throw new AddressFormatException(Integer.class, portText);
        }
        if (port < 0 || port > 65535) {
            throw new AddressFormatException(Integer.class, portText, "Port out of range");
        }
        return new Endpoint(host, port);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Endpoint && host.equals(((Endpoint) obj).host) && port == ((Endpoint) obj).port;
    }

    @Override
    public int hashCode() {
        return host.hashCode() ^ port;
    }

    @Override
    public String toString() {
        return (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + port;
    }
}
