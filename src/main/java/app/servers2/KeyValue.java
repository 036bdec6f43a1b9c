/*
 * Serializable pair of strings; both fields start empty, but the constructor overwrites them with
 * whatever it is given, null included.
 */
package app.servers2;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key = "";
    public String value = "";

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
