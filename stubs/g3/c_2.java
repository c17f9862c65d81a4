package g3;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the about-page library's helpers, which are not served here.
 */
public final class c_2 {

    /**
     * Whether the package is installed.
     */
    public static boolean a(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
