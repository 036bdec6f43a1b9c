/*
 * Static logging helpers that append lines to text files in a folder on external storage instead
 * of the system log. Each level method writes only when LOG_TO_FILE_ENABLED is true. The line is
 * then timestamped, marked with its level and appended to one file per day, or, when
 * LOG_MULTIPLE_FILES is true, to one file per day inside a subfolder named after the tag.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper for log with namespace
 */

public class Log {

    /**
     * isEnabled reports true if either flag is set, but the level methods below check only the
     * file flag.
     */
    public static final boolean LOG_ENABLED         = true;
    public static final boolean LOG_TO_FILE_ENABLED = false;
    private static final String LOG_FOLDER_NAME     = "VPNULogs";
    public static final boolean LOG_MULTIPLE_FILES  = false;
    private static final String LOG_TYPE_E = "E";
    private static final String LOG_TYPE_W = "W";
    private static final String LOG_TYPE_I = "I";
    private static final String LOG_TYPE_D = "D";
    private static final String LOG_TYPE_V = "V";
    private static final String LOG_TYPE_WTF = "WTF";

    /**
     * Rebuilt on every saveLogFile call and then read by the two write helpers.
     */
    private static File logFolder;

    public static boolean isEnabled() {
        return LOG_ENABLED || LOG_TO_FILE_ENABLED;
    }

    /**
     * Like the other level methods, passes its own type letter, so the line reads e.g. [E]/tag:
     * message.
     */
    public static void e(String tag, String message) {
        if (LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_E);
    }

    public static void w(String tag, String message) {
        if(LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_W);
    }

    public static void i(String tag, String message) {
        if (LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_I);
    }

    public static void d(String tag, String message) {
        if (LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_D);
    }

    public static void v(String tag, String message) {
        if (LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_V);
    }

    public static void wtf(String tag, String message) {
        if (LOG_TO_FILE_ENABLED) saveLogFile(tag, message, LOG_TYPE_WTF);
    }

    /**
     * Builds a line like "MM.dd HH:mm:ss.SSS [D]/tag: message" and a file date in dd_MM_yyyy form,
     * so all lines of one day go to the same log_ file; mkdir creates only the last folder level.
     */
    private static void saveLogFile(String tag, String message, String type) {
        File sdCard = Environment.getExternalStorageDirectory();
        logFolder = new File(sdCard, LOG_FOLDER_NAME + "/");
        if (!logFolder.exists())
            logFolder.mkdir();
        Date date = new Date();

        SimpleDateFormat logSdf = new SimpleDateFormat("MM.dd HH:mm:ss.SSS");
        SimpleDateFormat fileSdf = new SimpleDateFormat("dd_MM_yyyy");

        String logDate = logSdf.format(date);
        String fileDate = fileSdf.format(date);

        String logMessage = logDate + " [" + type + "]/" + tag + ": " + message;

        // Both flags are constants, so the branch taken is fixed for the build.
        if (LOG_MULTIPLE_FILES) {
            writeToSeparatedFiles(fileDate, logMessage, tag);
        } else {
            writeToOneFile(logMessage, fileDate);
        }
    }

    private static void writeToOneFile(String logMessage, String fileDate) {
        File fileLogs = new File(logFolder, "log_" + fileDate + ".txt");
        writeToFile(fileLogs, logMessage);
    }

    private static void writeToSeparatedFiles(String fileDate, String logMessage, String tag) {
        // The tag becomes a subfolder name, e.g. tag UrlRotator writes under VPNULogs/UrlRotator/.
        File folderTagContainer = new File(logFolder, tag + "/");
        if (!folderTagContainer.exists()) {
            folderTagContainer.mkdir();
        }
        File fileLogs = new File(folderTagContainer,"log_" + fileDate + ".txt");
        writeToFile(fileLogs, logMessage);
    }

    /**
     * Creates the file if needed, then opens it in append mode so each call adds one line after
     * the existing content; IOExceptions are printed and not rethrown.
     */
    private static void writeToFile(File file, String message) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file, true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            // newLine adds the platform line separator after each message, and closing the
            // buffered writer flushes the line to the file.
            bufferedWriter.write(message);
            bufferedWriter.newLine();
            bufferedWriter.close();
            outputStreamWriter.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
