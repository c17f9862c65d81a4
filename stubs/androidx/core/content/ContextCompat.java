package androidx.core.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX's context helpers, which are not served here.
 */
public final class ContextCompat {

    /**
     * PackageManager.PERMISSION_GRANTED (0) when this process holds the permission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission goes straight to Context here, whereas AndroidX rejects it first with
        // a NullPointerException.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
