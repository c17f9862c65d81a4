package i0;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewCompat, which is not served here. Only the two offset helpers are
 * kept.
 */
public final class o_2 {

    /**
     * Moves the view left or right by offset pixels.
     */
    public static void m(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    /**
     * Moves the view up or down by offset pixels.
     */
    public static void n(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }
}
