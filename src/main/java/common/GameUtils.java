/*
 * Stateless static helpers for the screens. showMessage posts to the UI thread so background code
 * can call it, while createDialog builds views directly and so must itself be called on the UI
 * thread. getErrorMessage turns a ServerCode returned by TcpClient into text for the user.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import app.listener.ClickHandler;
import app.listener.MainUiRunnable;
import app.network.ServerCode;

import competition.tkdcenter.umpiresapp.R;

/**
 * Helpers shared by the screens: validation, version, messages, dialogs and vibration.
 */
public final class GameUtils {

    /**
     * True for a dotted IPv4 address with four parts from 0 to 255.
     */
    public static boolean isValidIp(String ip) {
        return ip != null && ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    /**
     * The build number (the manifest's versionCode) as text, or null when it can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Any failure, such as the package not being found, gives null, so callers must handle
            // a missing version.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            Logger.error("Helpers", e, "Failed to read the app version");
            return null;
        }
    }

    public static void setupButton(Button button) {
        button.setBackgroundResource(R.drawable.button_background);
    }

    /**
     * Shows the text as a toast. It may be called from any thread.
     */
    public static void showMessage(Activity activity, String text) {
        activity.runOnUiThread(new MainUiRunnable(activity, text));
    }

    /**
     * Shows a dialog with the icon and text. A null listener makes its button only close the
     * dialog. The second button is shown only when the first has a listener, so a plain notice has
     * one button and a question two.
     */
    public static AlertDialog createDialog(Activity activity, int icon, String text, View.OnClickListener positive, View.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(icon).setMessage(text);
        // The listeners are set on the buttons after show instead of here, because a builder
        // listener always dismisses the dialog; with the button's own listener the dialog stays
        // open unless that listener closes it.
        builder.setPositiveButton(positive == null ? android.R.string.ok : android.R.string.yes, null);
        if (positive != null) {
            builder.setNegativeButton(android.R.string.no, null);
        }
        // getButton returns null before the dialog is shown, so show must come first.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positive == null ? new ClickHandler(dialog) : positive);
        if (positive != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(negative == null ? new ClickHandler(dialog) : negative);
        }
        return dialog;
    }

    /**
     * OK has no case, so it also yields "Unknown error".
     */
    public static String getErrorMessage(ServerCode code) {
        switch (code) {
            case Timeout:
                return "The server did not answer in time";
            case BadRequest:
                return "The server could not read the message";
            case Refused:
                return "The server refused the message. Please test the connection again";
            case ConnectionClosed:
                return "The connection to the server was closed";
            default:
                return "Unknown error";
        }
    }

    /**
     * Vibrates once for 100 ms at default strength; a disabled setting or a null vibrator does
     * nothing, and VibrationEffect needs API 26 or newer.
     */
    public static void vibrate(Vibrator vibrator, boolean enabled) {
        if (enabled && vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
