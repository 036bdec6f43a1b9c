/*
 * Carries the target class and the raw text, so callers can inspect what failed to parse.
 */
package app.crypto.net;

/** Thrown when an address, network or endpoint text can not be parsed as the given class. */
public final class AddressFormatException extends Exception {
    public final Class<?> parsingClass;
    public final String text;

    public AddressFormatException(Class<?> parsingClass, String text) {
        this(parsingClass, text, (String) null);
    }

    public AddressFormatException(Class<?> parsingClass, String text, String reason) {
        // For example Endpoint, "x" and "Missing ']'" give: Can not parse "x" as Endpoint: Missing
        // ']'. A null reason drops the colon part.
        super("Can not parse \"" + text + "\" as " + parsingClass.getSimpleName() + (reason == null ? "" : ": " + reason));
        this.parsingClass = parsingClass;
        this.text = text;
    }

    public AddressFormatException(Class<?> parsingClass, String text, Throwable cause) {
        this(parsingClass, text, cause.getMessage());
        // The cause's message becomes the reason, and a null message leaves no suffix.
        initCause(cause);
    }
}
