// Stand-in for the tun device behind android.net.VpnService.Builder.establish(), which Robolectric does
// not implement, and for the address parsing its String overloads do with Android's
// InetAddress.parseNumericAddress, which the JVM lacks; registered as a Robolectric shadow. A device with
// no real tunnel: establish() (null while the app has no VPN consent) opens a temporary file as the tun device and hands out its descriptor,
// whose number is looked up in /proc/self/fd (Robolectric's getFd and close use a field of
// java.io.FileDescriptor that the JVM keeps closed).
package com.galteza.vpn.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder.addAddress(numeric(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder.addRoute(numeric(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder.addDnsServer(numeric(address));
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        if (VpnService.prepare(org.robolectric.RuntimeEnvironment.getApplication()) != null) {
            return null; // no VPN consent yet, as Android answers
        }
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        RandomAccessFile device = new RandomAccessFile(tun, "rw");
        File[] open = new File("/proc/self/fd").listFiles();
        for (File fd : open == null ? new File[0] : open) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(tun.toPath().toRealPath())) {
                    int number = Integer.parseInt(fd.getName());
                    return new ParcelFileDescriptor(device.getFD()) {
                        @Override
                        public int getFd() {
                            return number;
                        }

                        @Override
                        public void close() throws IOException {
                            device.close();
                        }
                    };
                }
            } catch (IOException ignored) {
                // a descriptor closed meanwhile
            }
        }
        // Reached when no entry of /proc/self/fd links to the file, as on hosts without that
        // folder: null comes back, which Android's establish returns only when the app is not
        // prepared or is revoked.
        device.close();
        return null;
    }

    private static InetAddress numeric(String address) {
        if (!address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            throw new IllegalArgumentException("Not a numeric address: " + address);
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
