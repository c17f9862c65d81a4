package androidx.savedstate;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/**
 * The app's logger. Each line goes to logcat and is appended to the log file named a, in the
 * directory that java.io.tmpdir names (the app's cache on Android).
 */
public final class d_2 {

    public static String a;

    public static void j(String tag, String message) {
        Log.i(tag, message);
        write(tag + ": " + message);
    }

    public static void k(String tag, Exception exception, String message) {
        Log.e(tag, message, exception);
        write(tag + ": " + message + ": " + exception);
    }

    private static synchronized void write(String line) {
        if (a == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(System.getProperty("java.io.tmpdir"), a), true)) {
            writer.write(line + "\n");
        } catch (Exception e) {
            Log.e("Logger", "Failed to write the log file", e);
        }
    }
}
