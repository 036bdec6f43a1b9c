/*
 * Binds a local socket at the configured path, accepts one connection from the OpenVPN process,
 * and speaks its line-based management protocol on a background thread. run() reads chunks, queues
 * any file descriptors that arrive alongside them, and hands the text to processMessages, which
 * splits it into lines and dispatches on each prefix. HOLD, PASSWORD and log lines are answered or
 * forwarded directly. NEED-OK requests fill shared fields (address, MTU, DNS, routes) until
 * OPENTUN builds the VpnService interface from them and sends its descriptor back. State lines
 * become ConnectionState events for eventListener, while errors and the end of the stream reach
 * vpnListener, and the finished flag stops further events.
 */
package app.vpn.openvpn;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnService;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Vector;

public class ManagementConnection implements Runnable, OpenVpnThreadListener, ConnectionStateListener {
    /**
     * When set, receives the remote server IP taken from LOG lines.
     */
    public VpnEventCallback serverInfoListener;
    public OpenVpnService vpnService;
    public ConnectionConfig config;
    public OpenVpnThreadListener vpnListener;
    public ConnectionStateListener eventListener;
    public LocalSocket localSocket;
    public LocalServerSocket localServerSocket;
    /**
     * Descriptors received as ancillary data in run(), kept in arrival order and taken from the
     * front by each PROTECTFD request.
     */
    public LinkedList<FileDescriptor> pendingFileDescriptors = new LinkedList();
    /**
     * Wall-clock time in milliseconds of the last HOLD release, used to slow down rapid re-holds.
     */
    public long lastHoldTime = 0;
    /**
     * Set by onFinished and never cleared; once true, state and error events are no longer
     * forwarded.
     */
    public boolean finished;
    /**
     * Sent as "bytecount 2", the interval in seconds for traffic-count reports.
     */
    public int bytecountInterval = 2;
    public int mtu;
    /**
     * Remote end of a point-to-point link when the IFCONFIG mask value is really an address,
     * otherwise null.
     */
    public String peerAddress;
    /**
     * Fingerprint of the settings used for the last established tun, compared on
     * PERSIST_TUN_ACTION.
     */
    public String tunFingerprint;

    /**
     * Names must match the second comma-separated field of a state line exactly, since handleState
     * looks them up with valueOf.
     */
    public enum ManagementState {
        RESOLVE,
        RECONNECTING,
        TCP_CONNECT,
        WAIT,
        AUTH,
        GET_CONFIG,
        ASSIGN_IP,
        CONNECTED,
        EXITING,
        ADD_ROUTES
    }


    /**
     * The fields below gather NEED-OK data for the next OPENTUN and are reset once it builds the
     * tun.
     */
    public String searchDomain = null;
    public CidrAddress tunAddress = null;
    public String ipv6Address = null;
    /**
     * Every DNSSERVER request appends here, so duplicates are kept.
     */
    public final Vector<String> dnsServers = new Vector<String>();
    public final RouteTable ipv4Routes = new RouteTable();
    public final RouteTable ipv6Routes = new RouteTable();

    public ManagementConnection(OpenVpnService serviceContext, ConnectionConfig config) {
        vpnService = serviceContext;
        this.config = config;
        finished = false;
    }

    /**
     * Binds a plain LocalSocket to the filesystem path and wraps its descriptor as a listening
     * server socket. run() calls this itself when no server socket exists yet.
     */
    public void openManagementSocket() throws IOException {
        String mgmtsocketfile = config.managementSocketPath;
        LocalSocket mgmtsocket = new LocalSocket();
        LocalSocketAddress mgmtsocketaddr = new LocalSocketAddress(mgmtsocketfile, LocalSocketAddress.Namespace.FILESYSTEM);

        mgmtsocket.bind(mgmtsocketaddr);
        localServerSocket = new LocalServerSocket(mgmtsocket.getFileDescriptor());
    }

    /**
     * Closes whichever socket is open, which makes the blocked accept or read in run() fail or end
     * so that run() calls onFinished. With nothing to close, or after finishing or a close error,
     * it calls onFinished directly.
     */
    public void closeConnection() {
        if (!finished) {
            try {
                if (localSocket != null) {
                    localSocket.close();
                } else if (localServerSocket != null) {
                    localServerSocket.close();
                } else {
                    onFinished();
                }
            } catch (IOException e) {
                e.printStackTrace();
                onFinished();
            }
        } else {
            onFinished();
        }
    }

    /**
     * Consumes every complete line in pendingInput and returns the trailing partial line, which
     * run() prepends to the next chunk. For example "A\nB" handles line A and returns "B".
     */
    public final String processMessages(String pendingInput) {
        while (pendingInput.contains("\n")) {
            // The limit of 2 splits only at the first line break, accepting both \n and \r\n
            // endings.
            String[] tokens = pendingInput.split("\\r?\\n", 2);
            String command = tokens[0];
            String parameter;
            // Lines shaped ">NAME:rest" are notifications; cmd is NAME without the ">" and
            // parameter is everything after the first colon.
            if (command.startsWith(">") && command.contains(":")) {
                String[] parts = command.split(":", 2);
                String cmd = parts[0].substring(1);
                parameter = parts[1];
                if (cmd.equals("FATAL")) {
                    closeConnection();
                } else if (cmd.equals("PASSWORD")) {
                    // Answered only when proxyLogin is non-empty; otherwise state code 9 is
                    // reported and no credentials are sent.
                    if (command.contains("Need") && command.contains("username/password")) {
                        String proxyLogin = config.proxyLogin;
                        String proxyPassword = config.proxyPassword;

                        if (!TextUtils.isEmpty(proxyLogin)) {
                            // The auth type is the text between the first pair of single quotes,
                            // e.g. "Need 'Auth' username/password" gives "Auth", which is then
                            // used in both reply lines.
                            String[] vpnUsernameParts = command.split("'");
                            String authUsername = vpnUsernameParts[1].split("'")[0];

                            String vpnCredentials = "username \"" + authUsername + "\" " + proxyLogin + "\n" +
                                    "password \"" + authUsername + "\" " + proxyPassword + "\n";

                            sendCommand(vpnCredentials);
                        } else {
                            onStateChanged(new ConnectionState(9));
                        }
                    } else if (command.contains("Verification Failed")) {
                        onStateChanged(new ConnectionState(9));
                    }
                } else if (cmd.equals("HOLD")) {
                    // If the previous HOLD was under 5000 ms ago, the thread sleeps 3000 ms before
                    // releasing, so a hold at 4000 ms waits but one at 6000 ms does not.
                    if ((System.currentTimeMillis() - lastHoldTime) < 5000) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    lastHoldTime = System.currentTimeMillis();
                    sendCommand("hold release\n");
                    // After release, turns on byte counts, state messages and full log forwarding,
                    // which feed the STATE and LOG branches below.
                    sendCommand("bytecount " + bytecountInterval + "\n");
                    sendCommand("state on\n");
                    sendCommand("log on all\n");
                } else if (cmd.equals("NEED-OK")) {
                    int actionStart = parameter.indexOf('\'') + 1;
                    String neededAction = parameter.substring(actionStart, parameter.indexOf('\'', actionStart));
                    String actionParam = parameter.split(":", 2)[1];

                    String returnValue = "ok";
                    if (neededAction.equals("PROTECTFD")) {
                        // pollFirst returns null when nothing is queued; protectSocket then only
                        // logs the resulting failure.
                        FileDescriptor fdtoprotect = pendingFileDescriptors.pollFirst();
                        protectSocket(fdtoprotect);
                    } else if (neededAction.equals("DNSSERVER")) {
                        dnsServers.add(actionParam);
                    } else if (neededAction.equals("DNSDOMAIN")) {
                        // Only the first domain since the last tun setup is kept.
                        if (searchDomain == null)
                            searchDomain = actionParam;
                    } else if (neededAction.equals("ROUTE")) {
                        String[] routeparts = actionParam.split(" ");
                        // The argument is "dest mask gateway [metric device]". The device is used
                        // only when all five fields are present, and fewer than three fields add
                        // nothing.
                        if (routeparts.length == 5) {
                            addRoute(routeparts[0], routeparts[1], routeparts[2], routeparts[4]);
                        } else if (routeparts.length >= 3) {
                            addRoute(routeparts[0], routeparts[1], routeparts[2], null);
                        }
                    } else if (neededAction.equals("ROUTE6")) {
                        String[] routeparts = actionParam.split(" ");
                        // The argument is "address/prefix device", passed on whole to addRoute6.
                        String ipv6device = routeparts[1];

                        addRoute6(routeparts[0], ipv6device);
                    } else if (neededAction.equals("IFCONFIG")) {
                        // The argument is "localip netmask mtu mode".
                        String[] ifconfig = actionParam.split(" ");
                        int mtu = Integer.parseInt(ifconfig[2]);
                        String localip = ifconfig[0];
                        String netmask = ifconfig[1];
                        String mode = ifconfig[3];
                        tunAddress = new CidrAddress(localip, netmask);
                        this.mtu = mtu;
                        peerAddress = null;
                        if (tunAddress.prefixLength == 32 && !netmask.equals("255.255.255.255")) {
                            long ip = CidrAddress.ipToLong(netmask);
                            int peerPrefixLength = "net30".equals(mode) ? 30 : 31;
                            // Shifting all-ones left by 2 for /30 or 1 for /31 keeps the network
                            // bits; bits above 32 do not matter because both operands fit in 32
                            // bits.
                            long network = 0xffffffffL << (32 - peerPrefixLength);

                            if ((ip & network) == (CidrAddress.ipToLong(tunAddress.address) & network)) {
                                tunAddress.prefixLength = peerPrefixLength;
                            } else {
                                // the second ifconfig value is the remote end of a point-to-point link
                                peerAddress = netmask;
                            }
                        }
                    } else if (neededAction.equals("IFCONFIG6")) {
                        ipv6Address = actionParam;
                    } else if (neededAction.equals("PERSIST_TUN_ACTION")) {
                        // Equal fingerprints mean the settings gathered since the last tun match
                        // the one already open, so OpenVPN keeps it; otherwise it must reopen.
                        if (buildConfigFingerprint().equals(tunFingerprint))
                            returnValue = "NOACTION";
                        else
                            returnValue = "OPEN_AFTER_CLOSE";
                    } else if (neededAction.equals("OPENTUN")) {
                        boolean result = false;
                        // Only a "tun" device is built here; any other value, no address, a
                        // rejected address, or a null or failed establish all end as a "cancel"
                        // reply.
                        if (actionParam.equals("tun")) {
                            VpnService.Builder builder = vpnService.getVpnBuilder();
                            ParcelFileDescriptor tun = null;
                            if ((tunAddress != null) || (ipv6Address != null)) {
                                boolean addressesAdded = false;
                                try {
                                    if (tunAddress != null) {
                                        builder.addAddress(tunAddress.address, tunAddress.prefixLength);
                                    }
                                    if (ipv6Address != null) {
                                        String[] ipv6parts = ipv6Address.split("/");
                                        builder.addAddress(ipv6parts[0], Integer.parseInt(ipv6parts[1]));
                                    }
                                    addressesAdded = true;
                                } catch (IllegalArgumentException iae) {
                                    iae.printStackTrace();
                                }

                                // an address the builder rejects cancels the whole tun setup
                                if (addressesAdded) {
                                    for (String dns : dnsServers) {
                                        try {
                                            builder.addDnsServer(dns);
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The MTU is the last IFCONFIG value, and zero if none has
                                    // arrived since the object was created.
                                    builder.setMtu(mtu);

                                    Collection<RouteTable.RouteEntry> positiveIPv4Routes = ipv4Routes.getPositiveRoutes();
                                    Collection<RouteTable.RouteEntry> positiveIPv6Routes = ipv6Routes.getPositiveRoutes();
                                    // Only getPositiveRoutes entries are added to the builder; a
                                    // route it rejects is logged and skipped without cancelling
                                    // the setup.
                                    for (RouteTable.RouteEntry route : positiveIPv4Routes) {
                                        try {
                                            builder.addRoute(route.getIpv4Address(), route.prefixLength);
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    for (RouteTable.RouteEntry route6 : positiveIPv6Routes) {
                                        try {
                                            builder.addRoute(route6.getIpv6Address(), route6.prefixLength);
                                        } catch (IllegalArgumentException ia) {
                                            ia.printStackTrace();
                                        }

                                    }

                                    if (searchDomain != null)
                                        builder.addSearchDomain(searchDomain);

                                    // The region name and description, each followed by a newline,
                                    // become the session label shown by the system.
                                    builder.setSession(
                                            new StringBuilder("")
                                                    .append(config.regionName)
                                                    .append("\n")
                                                    .append(config.regionDescription)
                                                    .append("\n")
                                                    .toString());

                                    // Must run before the clears below, or the fingerprint would
                                    // describe empty settings and never match on the next
                                    // PERSIST_TUN_ACTION.
                                    tunFingerprint = buildConfigFingerprint();

                                    // Cleared so that the next connection gathers its addresses,
                                    // DNS and routes from scratch.
                                    dnsServers.clear();
                                    ipv4Routes.routes.clear();
                                    ipv6Routes.routes.clear();
                                    tunAddress = null;
                                    ipv6Address = null;
                                    searchDomain = null;

                                    try {

                                        tun = builder.establish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (tun != null) {
                                int nativefd = tun.getFd();
                                try {
                                    // the tun descriptor is passed to openvpn along with the needok reply
                                    Method setInt = FileDescriptor.class.getDeclaredMethod("setInt$", int.class);
                                    // A java.io.FileDescriptor is the only form LocalSocket can
                                    // attach, so the native number is set into a new one through
                                    // the hidden setInt$ method.
                                    FileDescriptor fdtosend = new FileDescriptor();
                                    setInt.invoke(fdtosend, nativefd);

                                    FileDescriptor[] fds = {fdtosend};
                                    // The descriptor rides as ancillary data on the next write
                                    // only, so it is cleared right after the reply so later
                                    // commands do not carry it.
                                    localSocket.setFileDescriptorsForSend(fds);
                                    sendCommand(String.format("needok '%s' %s\n", neededAction, returnValue));
                                    localSocket.setFileDescriptorsForSend(null);
                                    // Closing the ParcelFileDescriptor releases only this
                                    // process's copy of the descriptor.
                                    tun.close();
                                    result = true;
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Any of the reflection or I/O failures above leaves result false and so
                        // leads to a cancel reply.
                        if (!result) {
                            returnValue = "cancel";
                        } else {
                            // the reply was already sent together with the tun descriptor
                            returnValue = null;
                        }
                    } else {
                        // unknown actions get no reply
                        returnValue = null;
                    }
                    if (returnValue != null)
                        sendCommand(String.format("needok '%s' %s\n", neededAction, returnValue));
                } else if (cmd.equals("STATE")) {
                    // parameter looks like "time,NAME,..." and handleState reads NAME from its
                    // second field.
                    handleState(parameter);
                } else if (command.contains("Cannot open TUN")) {
                    onStateChanged(new ConnectionState(8));
                } else if (serverInfoListener != null && cmd.equals("LOG")) {
                    // Only a message that splits into exactly three comma fields is examined.
                    String[] splitedCommand = parameter.split(",");
                    if (splitedCommand.length == 3 && splitedCommand[2].contains("link remote: [AF_INET]")) {
                        int index = splitedCommand[2].lastIndexOf("link remote: [AF_INET]") + "link remote: [AF_INET]".length();
                        String splitedCommandRight = splitedCommand[2].substring(index);
                        String remote = splitedCommandRight.split(":")[0];
                        VpnEventCallback vpnEventCallback = serverInfoListener;
                        if (vpnEventCallback != null) {
                            vpnEventCallback.setHostIp(remote);
                        }
                    }
                }
            } else if (command.startsWith("ERROR:")) {
                // errors from the management interface are ignored
            } else if (command.startsWith("PROTECTFD: ")) {
                // Unlike the NEED-OK path, this one checks for an empty queue before protecting.
                FileDescriptor fd = pendingFileDescriptors.pollFirst();
                if (fd != null)
                    protectSocket(fd);
            } else {
                String[] answerParts = command.split(",");
                if (answerParts.length > 3) {
                    String cmd = answerParts[1];
                    parameter = answerParts[2];
                    if (cmd.equals("CONNECTED")) {
                        if (parameter.equals("SUCCESS"))
                            handleState(command);
                    }
                }
            }

            if (tokens.length == 1)
                pendingInput = "";
            else
                pendingInput = tokens[1];
        }

        // Either "" or the unfinished last line, to be kept by the caller.
        return pendingInput;
    }

    /**
     * WAIT and RECONNECTING share a code, AUTH through CONNECTED map to codes 3 to 7, EXITING
     * closes the connection, and RESOLVE and TCP_CONNECT report nothing.
     */
    public final void handleState(String param) {
        String[] stateTokens = param.split(",", 3);
        ManagementState connState = ManagementState.valueOf(stateTokens[1]);

        if (connState != null) {
            switch (connState) {
                case RECONNECTING:
                case WAIT:
                    onStateChanged(new ConnectionState(2));
                    break;
                case AUTH:
                    onStateChanged(new ConnectionState(3));
                    break;
                case GET_CONFIG:
                    onStateChanged(new ConnectionState(4));
                    break;
                case ASSIGN_IP:
                    onStateChanged(new ConnectionState(5));
                    break;
                case ADD_ROUTES:
                    onStateChanged(new ConnectionState(6));
                    break;
                case CONNECTED:
                    onStateChanged(new ConnectionState(7));
                    break;
                case EXITING:
                    closeConnection();
                    break;
            }
        }
    }

    /**
     * Meant to run on its own thread, since accept and read block until OpenVPN connects and
     * writes.
     */
    @Override
    public void run() {

        byte[] buffer = new byte[2048];
        String pendingInput = "";

        try {
            if (localServerSocket == null)
                openManagementSocket();

            // Only one client is accepted; the server socket is closed right after, so no second
            // connection can arrive.
            localSocket = localServerSocket.accept();
            localServerSocket.close();

            if (localSocket == null)
                throw new IOException("Connection was refused!");

            InputStream instream = localSocket.getInputStream();

            while (true) {
                // A read returns at most 2048 bytes, which may end mid-line; processMessages keeps
                // the rest for the next pass.
                int bytesRead = instream.read(buffer);
                if (bytesRead == -1) break;

                FileDescriptor[] fds;

                try {
                    // Descriptors sent with this chunk are queued before its text is parsed, so a
                    // PROTECTFD line in the same chunk finds its descriptor.
                    fds = localSocket.getAncillaryFileDescriptors();
                    if (fds != null) {

                        Collections.addAll(pendingFileDescriptors, fds);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String input = new String(buffer, 0, bytesRead, "UTF-8");
                pendingInput = pendingInput + input;
                pendingInput = processMessages(pendingInput);
            }

        } catch (IOException e) {
            e.printStackTrace();

            // Errors are reported only while not finished.
            if (vpnListener != null && !finished) {
                vpnListener.onError(e);
            }
        } finally {
            try {
                if (localSocket != null) {
                    localSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // reached when the stream ends or after an I/O error
        onFinished();
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        // Events are forwarded only while not finished, so nothing reaches eventListener after
        // onFinished.
        if (eventListener != null && !finished)
            eventListener.onStateChanged(state);

    }

    @Override
    public void onError(Exception error) {
        if (vpnListener != null && !finished)
            vpnListener.onError(error);
    }

    @Override
    public void onFinished() {
        finished = true;
        if (vpnListener != null)
            vpnListener.onFinished();
    }

    /**
     * Converts an IPv4 route to CIDR form, decides whether it goes through the tunnel, and appends
     * it to ipv4Routes.
     */
    public void addRoute(String dest, String mask, String gateway, String device) {

        CidrAddress route = new CidrAddress(dest, mask);
        boolean included = isTunInterface(device);
        RouteTable.RouteEntry gatewayRoute = new RouteTable.RouteEntry(new CidrAddress(gateway, 32), false);

        // Routes that arrive before any IFCONFIG are dropped, because inclusion depends on the
        // tunnel's own network.
        if (tunAddress == null)
            return;
        RouteTable.RouteEntry localNet = new RouteTable.RouteEntry(tunAddress, true);

        // A gateway inside the tunnel's local network also means the route goes through the
        // tunnel, whatever the device.
        if (localNet.containsNet(gatewayRoute))
            included = true;

        if (gateway != null && (gateway.equals("255.255.255.255") || gateway.equals(peerAddress)))
            included = true;

        long cidrv4mask = (0xffffffffL << (32 - route.prefixLength));
        long myip = CidrAddress.ipToLong(route.address);
        long netip = myip & cidrv4mask;

        if (netip != myip) {
            route.address = String.format("%d.%d.%d.%d", (netip & 0xff000000) >> 24, (netip & 0xff0000) >> 16,
                    (netip & 0xff00) >> 8, netip & 0xff);
        }

        ipv4Routes.routes.add(new RouteTable.RouteEntry(route, included));
    }

    /**
     * Adds an IPv6 route given as "address/prefix", included when the device is a tun interface;
     * an unresolvable address is logged and skipped.
     */
    private void addRoute6(String dest, String device) {
        String[] parts = dest.split("/");
        boolean included = isTunInterface(device);
        try {
            // A numeric literal is parsed without a DNS lookup; the first result is cast to
            // Inet6Address.
            Inet6Address route6 = (Inet6Address) InetAddress.getAllByName(parts[0])[0];
            int prefixLength = Integer.parseInt(parts[1]);
            ipv6Routes.routes.add(new RouteTable.RouteEntry(route6, prefixLength, included));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the command as-is, so callers must supply the trailing newline. Nothing is sent
     * before a client is accepted, and write failures are only logged.
     */
    public void sendCommand(String command) {

        try {
            if (localSocket != null && localSocket.getOutputStream() != null) {
                localSocket.getOutputStream().write(command.getBytes());
                localSocket.getOutputStream().flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True for names starting with "tun", and for "(null)" and "vpnservice-tun"; null is false.
     */
    public final boolean isTunInterface(String device) {
        if (device == null) return false;
        return device.startsWith("tun") || "(null)".equals(device) || "vpnservice-tun".equals(device);
    }

    /**
     * Reads the native number out of the FileDescriptor through the hidden getInt$ method and
     * passes it to VpnService.protect, which keeps that socket's traffic outside the tunnel. Any
     * failure, including a refused protect, is only logged.
     */
    public final void protectSocket(final FileDescriptor fd) {
        try {
            Method getInt = FileDescriptor.class.getDeclaredMethod("getInt$");
            int descriptor = (Integer) getInt.invoke(fd);
            if (!vpnService.protect(descriptor)) {
                throw new IOException("Could not protect VPN socket");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the current addresses, routes from getRoutes(true) then getRoutes(false), DNS servers,
     * search domain and MTU into one string, so two sets of settings compare equal only if all of
     * these match.
     */
    public final String buildConfigFingerprint() {
        String fpRemoteConfig = "TUNCFG UNQIUE STRING ips:";
        if (tunAddress != null)
            fpRemoteConfig += tunAddress.toString();

        if (ipv6Address != null)
            fpRemoteConfig += ipv6Address;
        fpRemoteConfig += "routes: " + TextUtils.join("|", ipv4Routes.getRoutes(true)) +
                TextUtils.join("|", ipv6Routes.getRoutes(true)) + "excl. routes:" +
                TextUtils.join("|", ipv4Routes.getRoutes(false)) + TextUtils.join("|", ipv6Routes.getRoutes(false)) +
                "dns: " + TextUtils.join("|", dnsServers) + "domain: " + searchDomain + "mtu: " + mtu;

        return fpRemoteConfig;
    }
}
