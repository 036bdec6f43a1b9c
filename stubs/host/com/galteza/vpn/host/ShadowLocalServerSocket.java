// Stand-in for android.net.LocalServerSocket over a real Unix-domain socket of this machine (see
// ShadowLocalSocket, which binds it). Registered as a Robolectric shadow: accept() waits for a client and
// hands it out as a LocalSocket; close() stops listening, which ends a waiting accept() with an error.
package com.galteza.vpn.host;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.channels.ServerSocketChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {

    private ServerSocketChannel server;

    @Implementation
    protected void __constructor__(FileDescriptor descriptor) throws IOException {
        // Only descriptors that ShadowLocalSocket.bind handed out are known, and any other gives
        // an IOException, even a listening socket opened elsewhere.
        server = ShadowLocalSocket.LISTENING.get(descriptor);
        if (server == null) {
            throw new IOException("Not a listening socket");
        }
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        LocalSocket socket = new LocalSocket();
        ((ShadowLocalSocket) Shadow.extract(socket)).channel = server.accept();
        return socket;
    }

    @Implementation
    protected void close() throws IOException {
        server.close();
    }
}
