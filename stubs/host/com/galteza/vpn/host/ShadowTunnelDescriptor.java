// Stand-in for ParcelFileDescriptor.detachFd on the host JVM, where Android's own code for it (and for
// closing afterwards) needs libcore internals of java.io.FileDescriptor that a JVM lacks. Registered as a
// Robolectric shadow over Robolectric's own (kept for everything else): detachFd hands out a descriptor
// number and gives up ownership, so a later close leaves it alone, as Android does when the app passes
// the tunnel's fd to the native backend.
package com.galteza.vpn.host;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@Implements(ParcelFileDescriptor.class)
public class ShadowTunnelDescriptor extends ShadowParcelFileDescriptor {

    private static final AtomicInteger nextFd = new AtomicInteger(100);
    private boolean detached;

    @Implementation
    protected int detachFd() {
        detached = true;
        // Android's detachFd returns the held descriptor's own number; this returns counter values
        // from 100 with nothing open behind them.
        return nextFd.getAndIncrement();
    }

    @Override
    @Implementation
    protected void close() throws IOException {
        if (!detached) {
            super.close();
        }
    }
}
