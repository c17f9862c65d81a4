/*
 * Every message reaches logcat, and the file only once fileName is set. write is synchronized so
 * that threads append whole lines one at a time, and its own failures are logged only to logcat.
 */
package common;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/**
 * The app's logger. Each line goes to logcat and is appended to the log file named fileName, in
 * the directory that java.io.tmpdir names (the app's cache on Android).
 */
public final class Logger {

    public static String fileName;

    public static void info(String tag, String message) {
        Log.i(tag, message);
        write(tag + ": " + message);
    }

    public static void error(String tag, Exception exception, String message) {
        Log.e(tag, message, exception);
        write(tag + ": " + message + ": " + exception);
    }

    private static synchronized void write(String line) {
        if (fileName == null) {
            return;
        }
        // The file is opened in append mode and closed for each line, so every line is flushed
        // before write returns.
        try (FileWriter writer = new FileWriter(new File(System.getProperty("java.io.tmpdir"), fileName), true)) {
            writer.write(line + "\n");
        } catch (Exception e) {
            Log.e("Logger", "Failed to write the log file", e);
        }
    }
}
