/*
 * Reformats request and response texts for display: JSON objects are re-indented, and map strings
 * are split one entry per line.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import org.json.JSONObject;

/**
 * Makes request and response texts readable for a log. Nothing is logged here: the texts may hold
 * passwords and tokens.
 */
public class LogUtils {

    /** The JSON text indented, or the text as given when it is no JSON object. */
    public static String prepareJson(String json) {
        try {
            // toString(2) indents by two spaces; null text or a JSON array ends in the catch and
            // comes back unchanged.
            return new JSONObject(json).toString(2);
        } catch (Exception e) {
            return json;
        }
    }

    /** A map's toString() with one entry per line. */
    public static String prepareMap(String map) {
        // Breaks at every comma-space, so "{a=1, b=2}" becomes "{a=1," and "b=2}" on two lines; a
        // comma-space inside a value is broken too.
        return map == null ? null : map.replace(", ", ",\n");
    }
}
