/*
 * Static helpers with no state, for joining strings and inflating layouts.
 */
package app.common.util.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small text and view helpers shared by the mapper, the adapters and the server list.
 */
public final class MessageBuilder {
    /**
     * Private so no instance is ever made; every member is static.
     */
    private MessageBuilder() {
    }

    /** The two joined with no separator; a null value reads "null". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Inflates the layout with the parent's context, like LayoutInflater.inflate(layout, root, attach). */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The context comes from parent, but root decides the layout params and attachment, and
        // the two may differ.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
