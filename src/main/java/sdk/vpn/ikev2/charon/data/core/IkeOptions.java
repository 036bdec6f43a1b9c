/*
 * Builds a tree of nested sections from dotted keys and renders it as text. put() splits the key
 * on dots, walks or creates one map for each leading part, and then stores or removes the last
 * part. The int and boolean overloads convert their value to a string first. write() is called
 * with values and a builder, recurses into each nested map, and emits entries in the order their
 * keys were first put.
 */
package sdk.vpn.ikev2.charon.data.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings for charon in its section syntax. Dotted keys name nested sections, so put("a.b.c", 1)
 * and put("a.d", "x") write {@code a {\nb {\nc="1"\n}\nd="x"\n}\n}. Booleans are written as 1 or 0,
 * and a null value leaves the key out.
 */
public class IkeOptions {

    /** Top section: a key maps to a String value or to a nested section (another map). */
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String key, String value) {
        String[] parts = key.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.get(parts[i]);
            // A part that already holds a string value is replaced by a new section, so put("a",
            // "x") followed by put("a.b", "y") drops a=x.
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(parts[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(parts[parts.length - 1]);
        } else {
            section.put(parts[parts.length - 1], value);
        }
    }

    public void put(String key, int value) {
        put(key, Integer.toString(value));
    }

    public void put(String key, boolean value) {
        put(key, value ? "1" : "0");
    }

    public void write(Map<String, Object> section, StringBuilder builder) {
        for (Map.Entry<String, Object> entry : section.entrySet()) {
            builder.append(entry.getKey());
            if (entry.getValue() instanceof Map) {
                builder.append(" {\n");
                write((Map<String, Object>) entry.getValue(), builder);
                builder.append("}\n");
            } else {
                builder.append("=\"");
                // Backslashes are doubled before quotes are escaped, because in the other order
                // the backslash added before each quote would be doubled too. For example, a"b\ is
                // written as a\"b\\.
                builder.append(((String) entry.getValue()).replace("\\", "\\\\").replace("\"", "\\\""));
                builder.append("\"\n");
            }
        }
    }
}
