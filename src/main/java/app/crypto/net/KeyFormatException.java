/*
 * Carries the reason text that Key.decode builds for a rejected key string.
 */
package app.crypto.net;

/** Thrown when a key string is not base64 of exactly 32 bytes. */
public final class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
