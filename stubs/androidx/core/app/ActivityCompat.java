package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX's activity helpers, which are not served here.
 */
public final class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
