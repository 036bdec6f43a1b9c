/*
 * Wraps a Key as its own type; equality and hash follow the wrapped key, and two wrappers of null
 * are equal.
 */
package app.crypto.net;

import java.util.Objects;

/** The interface's private key. */
public final class PrivateKey {
    public final Key key;

    public PrivateKey(Key key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PrivateKey && Objects.equals(key, ((PrivateKey) obj).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
