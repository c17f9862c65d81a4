package y;

import android.app.Activity;

/**
 * Stand-in for the AndroidX activity helpers, which are not served here.
 */
public final class a_2 {

    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
