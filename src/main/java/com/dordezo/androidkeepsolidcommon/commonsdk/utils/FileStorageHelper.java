/*
 * Reads and writes a whole file as one UTF-8 string, with JSON helpers layered on top:
 * getJsonFromFile goes through getStringFromFile, and saveJsonToFile goes through
 * saveStringToFile. Reads swallow I/O errors and return null, while writes let IOException reach
 * the caller.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file text storage (UTF-8).
 */
public class FileStorageHelper {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static void removeFile(String path) {
        // The boolean result of delete is ignored, so a file that could not be removed is not
        // reported.
        new File(path).delete();
    }

    /** The file's text, or null when it is missing or unreadable. */
    public static String getStringFromFile(String path) {
        // A missing file, a directory or any read error throws IOException, which becomes null;
        // the buffer copies 4096 bytes at a time until read returns -1.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveStringToFile(String value, String path) throws IOException {
        // FileOutputStream creates or truncates the file, so old content is replaced; a missing
        // parent directory throws IOException.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(value.getBytes("UTF-8"));
        }
    }

    /** The file's JSON object, or null when the file is missing. */
    public static JSONObject getJsonFromFile(String path) throws JSONException {
        String text = getStringFromFile(path);
        // An unreadable file also gives null; an empty file, or text that is not a JSON object,
        // throws JSONException.
        return text == null ? null : new JSONObject(text);
    }

    public static void saveJsonToFile(JSONObject json, String path) throws IOException {
        saveStringToFile(json.toString(), path);
    }
}
