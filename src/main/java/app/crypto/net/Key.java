/*
 * Holds raw key bytes with content equality. decode is the only path that enforces the 32-byte
 * length, since the constructor keeps whatever array it is given.
 */
package app.crypto.net;

import android.util.Base64;

import java.util.Arrays;

/** A 32-byte WireGuard key, decoded from base64 and written out as hex for the tunnel settings. */
public final class Key {
    public static final int KEY_LENGTH = 32;
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    public final byte[] bytes;

    public Key(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Decodes a base64 key; null gives null. */
    public static Key decode(String base64) throws KeyFormatException {
        if (base64 == null) {
            return null;
        }
        byte[] bytes;
        try {
            // Surrounding whitespace is dropped first. Android's Base64 throws
            // IllegalArgumentException on bad input, which becomes KeyFormatException.
            bytes = Base64.decode(base64.trim(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new KeyFormatException("Key is not base64: " + e.getMessage());
        }
        if (bytes.length != KEY_LENGTH) {
            throw new KeyFormatException("Key must be " + KEY_LENGTH + " bytes, not " + bytes.length);
        }
        return new Key(bytes);
    }

    public String toHex() {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask removes sign extension: byte 0xA7 shifts to 0xFFFFFFFA, which masks to 10
            // and gives "a7". 32 bytes give 64 lowercase characters.
            hex[i * 2] = HEX_ARRAY[(bytes[i] >> 4) & 0xf];
            hex[i * 2 + 1] = HEX_ARRAY[bytes[i] & 0xf];
        }
        return new String(hex);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares contents, so two decodes of the same text are equal.
        return obj instanceof Key && Arrays.equals(bytes, ((Key) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
