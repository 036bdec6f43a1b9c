// Stand-in for the native Wise2 client (libwise2-client-wrapper) behind the app's JNI class Wise2Client,
// which is not here. Registered as a Robolectric shadow: no library is loaded. startClient reads the
// tunnel settings the app wrote (wise2.conf) and opens the local end of each interface at the listen
// address and port the app's openvpn config points at, then tells the callback, from a thread of its
// own, that the tunnel started, or that it ended when a port can't be opened. There is no server to
// relay to. stopClient closes them and tells the callback the tunnel ended; getLastIp is the server
// address of the tunnel.
package com.galteza.vpn.host;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport.Wise2Client;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport.Wise2ClientCallback;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Wise2Client.class)
public class ShadowWise2Client {

    private static final List<Closeable> openPorts = new ArrayList<>();
    private static Wise2ClientCallback running;
    private static String lastIp;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static synchronized void startClient(String config, Wise2ClientCallback callback) {
        boolean started = false;
        try {
            JSONObject network = new JSONObject(new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8)).getJSONObject("network");
            InetAddress listen = InetAddress.getByName(network.getString("listen_address"));
            JSONArray interfaces = network.getJSONArray("interfaces");
            for (int i = 0; i < interfaces.length(); i++) {
                JSONObject port = interfaces.getJSONObject(i);
                openPorts.add("tcp".equals(port.getString("intype")) ? new ServerSocket(port.getInt("inport"), 50, listen)
                        : new DatagramSocket(new InetSocketAddress(listen, port.getInt("inport"))));
                lastIp = port.getString("remote_address");
            }
            running = callback;
            started = true;
        } catch (IOException | JSONException e) {
            closePorts();
        }
        new Thread(started ? callback::onStart : () -> callback.onTerminate(false), "wise2-client").start();
    }

    @Implementation
    public static synchronized void stopClient() {
        closePorts();
        Wise2ClientCallback callback = running;
        running = null;
        if (callback != null) {
            new Thread(() -> callback.onTerminate(true), "wise2-client").start();
        }
    }

    @Implementation
    public static synchronized String getLastIp() {
        return lastIp;
    }

    @Resetter
    public static synchronized void reset() {
        closePorts();
        running = null;
        lastIp = null;
    }

    private static void closePorts() {
        for (Closeable port : openPorts) {
            try {
                port.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        openPorts.clear();
    }
}
