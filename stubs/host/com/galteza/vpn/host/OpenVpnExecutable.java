// Stand-in for the openvpn executable the app runs (libovpnexec.so in its native library directory),
// which is not here. install() puts a launcher there, as the package installer would; it runs main()
// in a JVM of this machine. main() reads the config file it is given, connects to the management socket
// named there and speaks the management protocol the app's ManagementConnection reads: HOLD until
// released, the connection states, the link to the config's first remote, the NEED-OK requests for the
// settings a server pushes (DNS server, address, routes, opening the tun), then CONNECTED; it exits
// when the management connection closes or on SIGTERM. There is no VPN server behind it: it checks the
// credentials as the server would (the certificate signed by the config's CA and valid now, the key its
// own) and refuses them as OpenVPN reports it ("Verification Failed"); a tun the app can't open is the
// fatal "Cannot open TUN".
package com.galteza.vpn.host;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.StandardProtocolFamily;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.spongycastle.openssl.PEMKeyPair;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter;

public final class OpenVpnExecutable {

    private final SocketChannel management;
    private final BufferedReader commands;

    private OpenVpnExecutable(SocketChannel management) {
        this.management = management;
        this.commands = new BufferedReader(new InputStreamReader(Channels.newInputStream(management), StandardCharsets.UTF_8));
    }

    /** Puts the launcher of main() into the app's native library directory, unless one is there. */
    public static void install(File libraryDir) {
        File executable = new File(libraryDir, "libovpnexec.so");
        if (executable.exists() || !(libraryDir.isDirectory() || libraryDir.mkdirs())) {
            return;
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        try {
            Files.write(executable.toPath(), ("#!/bin/sh\nexec '" + java + "' -cp '" + System.getProperty("java.class.path")
                    + "' " + OpenVpnExecutable.class.getName() + " \"$@\"\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executable.setExecutable(true);
    }

    /** openvpn --config FILE */
    public static void main(String[] args) throws Exception {
        Map<String, String> config = read(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        String[] management = config.get("management").split(" ");
        SocketChannel channel = SocketChannel.open(StandardProtocolFamily.UNIX);
        channel.connect(ShadowLocalSocket.address(Paths.get(management[0])));
        new OpenVpnExecutable(channel).run(config);
        System.exit(0);
    }

    /** The options of the config, each under its name (the first of a repeated one), inline blocks too. */
    private static Map<String, String> read(String text) {
        Map<String, String> options = new HashMap<>();
        String block = null;
        StringBuilder content = new StringBuilder();
        for (String line : text.split("\n")) {
            line = line.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) {
                    options.put(block, content.toString());
                    block = null;
                } else {
                    content.append(line).append('\n');
                }
            } else if (line.matches("<[a-z-]+>")) {
                block = line.substring(1, line.length() - 1);
                content.setLength(0);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                String[] option = line.split(" ", 2);
                options.putIfAbsent(option[0], option.length > 1 ? option[1] : "");
            }
        }
        return options;
    }

    private void run(Map<String, String> config) throws IOException {
        send(">INFO:OpenVPN Management Interface Version 3 -- type 'help' for more info");
        send(">HOLD:Waiting for hold release:0");
        if (!await("hold release")) {
            return;
        }
        String[] remote = config.get("remote").split(" ");
        state("RESOLVE", "");
        state("WAIT", "");
        send(">LOG:" + now() + ",I," + config.getOrDefault("proto", "udp").toUpperCase() + " link remote: [AF_INET]" + remote[0] + ":" + remote[1]);
        state("AUTH", "");
        if (!accepted(config)) {
            send(">PASSWORD:Verification Failed: 'Auth'");
            state("EXITING", "auth-failure");
            // After refusing the credentials it stays until the app closes the management
            // connection or sends SIGTERM, whereas OpenVPN ends its own process after an
            // authentication failure.
            await(null);
            return;
        }
        state("GET_CONFIG", "");
        // The pushed settings are fixed values, read neither from the config nor from any server,
        // so every connection gets the same address, routes and DNS server.
        needOk("DNSSERVER", "10.8.0.1");
        needOk("IFCONFIG", "10.8.0.2 255.255.255.0 1500 subnet");
        needOk("ROUTE", "0.0.0.0 128.0.0.0 10.8.0.1");
        needOk("ROUTE", "128.0.0.0 128.0.0.0 10.8.0.1");
        state("ASSIGN_IP", ",10.8.0.2");
        if (!"ok".equals(needOk("OPENTUN", "tun"))) {
            send(">LOG:" + now() + ",F,ERROR: Cannot open TUN");
            send(">FATAL:Cannot open TUN");
            return;
        }
        state("ADD_ROUTES", "");
        state("CONNECTED", "SUCCESS,10.8.0.2," + remote[0] + "," + remote[1]);
        await(null);
    }

    /** The client certificate is signed by the CA, valid now, and the private key is its own. */
    private static boolean accepted(Map<String, String> config) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate ca = certificate(factory, config.get("ca"));
            X509Certificate client = certificate(factory, config.get("cert"));
            client.verify(ca.getPublicKey());
            client.checkValidity();
            KeyPair key = new JcaPEMKeyConverter().getKeyPair((PEMKeyPair) new PEMParser(new StringReader(config.get("key"))).readObject());
            return key.getPublic().equals(client.getPublicKey());
        } catch (Exception e) {
            return false;
        }
    }

    private static X509Certificate certificate(CertificateFactory factory, String pem) throws Exception {
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void state(String name, String detail) throws IOException {
        send(">STATE:" + now() + "," + name + "," + detail + ",,,,,");
    }

    /** Asks the app to confirm and returns its answer (ok, cancel or an action). */
    private String needOk(String action, String message) throws IOException {
        send(">NEED-OK:Need '" + action + "' confirmation MSG:" + message);
        String prefix = "needok '" + action + "' ";
        String line;
        while ((line = command()) != null) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length()).trim();
            }
        }
        return null;
    }

    /** Answers the app's commands until one starts with the text given; false when the connection ends first. */
    private boolean await(String command) throws IOException {
        String line;
        while ((line = command()) != null) {
            if (command != null && line.startsWith(command)) {
                return true;
            }
        }
        return false;
    }

    /** The next command of the app, other than needok, answered; null when the connection ends or on SIGTERM. */
    private String command() throws IOException {
        String line = commands.readLine();
        if (line == null || line.startsWith("needok ")) {
            return line;
        }
        // Every command is answered with SUCCESS followed by the command's own text, unknown ones
        // too, whereas OpenVPN's management interface answers an unknown command with an ERROR
        // line.
        send("SUCCESS: " + line);
        if (line.equals("signal SIGTERM")) {
            state("EXITING", "SIGTERM");
            return null;
        }
        return line;
    }

    private void send(String line) throws IOException {
        ByteBuffer data = ByteBuffer.wrap((line + "\n").getBytes(StandardCharsets.UTF_8));
        while (data.hasRemaining()) {
            management.write(data);
        }
    }
}
