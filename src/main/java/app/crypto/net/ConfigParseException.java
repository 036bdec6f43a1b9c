/*
 * Exception naming the config section, field and kind of error, so a caller can tell which value
 * failed and whether it was absent or malformed.
 */
package app.crypto.net;

/** Thrown when a WireGuard config has a missing or malformed value; tells where and why. */
public final class ConfigParseException extends Exception {

    public enum ConfigSection { INTERFACE, PEER, CONFIG }

    public enum ConfigField { PRE_SHARED_KEY, PUBLIC_KEY, ENDPOINT, PRIVATE_KEY, DNS, ADDRESS, TOP_LEVEL }

    public enum ConfigError { MISSING_ATTRIBUTE, SYNTAX_ERROR }

    public final ConfigSection section;
    public final ConfigField field;
    public final ConfigError error;

    /** A value that its decoder or parser rejected. */
    public ConfigParseException(ConfigSection section, ConfigField field, Throwable cause) {
        // Decoder failures always count as SYNTAX_ERROR, and the cause's message, possibly null,
        // is the detail text.
        this(section, field, ConfigError.SYNTAX_ERROR, cause.getMessage());
        initCause(cause);
    }

    public ConfigParseException(ConfigSection section, ConfigField field, ConfigError error, String text) {
        // Example: PEER, PUBLIC_KEY, SYNTAX_ERROR and "bad" give "PEER PUBLIC_KEY: SYNTAX_ERROR
        // (bad)"; null text drops the parenthesis.
        super(section + " " + field + ": " + error + (text == null ? "" : " (" + text + ")"));
        this.section = section;
        this.field = field;
        this.error = error;
    }
}
