package mehdi.sakout.aboutpage;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the about-page library's helpers, which are not served here.
 */
public final class AboutPageUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
