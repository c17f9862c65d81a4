package z;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the AndroidX context helpers, which are not served here.
 */
public final class a_2 {

    /**
     * PackageManager.PERMISSION_GRANTED (0) when this process holds the permission.
     */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
