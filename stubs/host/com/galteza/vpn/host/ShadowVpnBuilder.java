// Stand-in for the device's tunnel interface behind VpnService.Builder.establish, which Robolectric does not
// play. Registered as a Robolectric shadow: a device with no real tunnel; establish answers one end of a
// pipe as the tunnel's file descriptor, or null while the app has no VPN consent (VpnService.prepare
// still answers an intent), as Android does; addDnsServer(String) parses the numeric address itself, as
// Android's libcore (InetAddress.parseNumericAddress, missing on a JVM) does.
package com.galteza.vpn.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {

    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws IOException {
        if (!address.matches("[0-9a-fA-F.:]+")) {
            throw new IllegalArgumentException("Not a numeric address: " + address);
        }
        return realBuilder.addDnsServer(InetAddress.getByName(address));
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) {
            return null;
        }
        return ParcelFileDescriptor.createPipe()[0];
    }
}
