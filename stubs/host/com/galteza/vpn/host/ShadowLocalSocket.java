// Stand-in for android.net.LocalSocket over a real Unix-domain socket of this machine, where Robolectric
// leaves its native calls empty. Registered as a Robolectric shadow. bind() listens at a FILESYSTEM path,
// replacing a stale socket file there as Android does (see address() for long paths), and hands out the descriptor that
// LocalServerSocket(FileDescriptor) accepts on (ShadowLocalServerSocket); an accepted socket reads and
// writes the stream. A JVM can't pass descriptors over the socket (SCM_RIGHTS): those set for sending
// stay here and none arrive.
package com.galteza.vpn.host;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {

    /** The listening sockets bound here, by the descriptor bind() handed out. */
    static final Map<FileDescriptor, ServerSocketChannel> LISTENING = Collections.synchronizedMap(new WeakHashMap<>());

    SocketChannel channel;
    private FileDescriptor bound;

    @Implementation
    protected void bind(LocalSocketAddress address) throws IOException {
        // The namespace of the address is ignored, so an ABSTRACT or RESERVED name is also taken
        // as a file path, whereas Android binds those outside the filesystem.
        Path path = Paths.get(address.getName());
        Files.deleteIfExists(path);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(address(path));
        // This descriptor holds no open socket and serves only as the key into LISTENING, whereas
        // Android hands out the socket's real descriptor.
        bound = new FileDescriptor();
        LISTENING.put(bound, server);
    }

    /**
     * The socket address of the path. A path too long for a Unix socket address (the host's data
     * directory is deeper than a device's) is reached through a short link to its directory.
     */
    static UnixDomainSocketAddress address(Path path) throws IOException {
        if (path.toString().length() < 100) {
            return UnixDomainSocketAddress.of(path);
        }
        Path links = Files.createTempDirectory("socket");
        links.toFile().deleteOnExit();
        Path directory = Files.createSymbolicLink(links.resolve("d"), path.toAbsolutePath().getParent());
        directory.toFile().deleteOnExit();
        return UnixDomainSocketAddress.of(directory.resolve(path.getFileName()));
    }

    @Implementation
    protected FileDescriptor getFileDescriptor() {
        // Null for any socket that bind() did not make, such as an accepted one, whereas Android
        // gives every open socket its descriptor.
        return bound;
    }

    @Implementation
    protected InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return channel.read(ByteBuffer.wrap(buffer, offset, length));
            }
        };
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                ByteBuffer data = ByteBuffer.wrap(buffer, offset, length);
                while (data.hasRemaining()) {
                    channel.write(data);
                }
            }
        };
    }

    @Implementation
    protected void setFileDescriptorsForSend(FileDescriptor[] descriptors) {
    }

    @Implementation
    protected FileDescriptor[] getAncillaryFileDescriptors() {
        return null;
    }

    @Implementation
    protected void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
        ServerSocketChannel server = bound == null ? null : LISTENING.remove(bound);
        if (server != null) {
            server.close();
        }
    }
}
