package androidx.core.view;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewCompat, which is not served here. Only the two offset helpers are
 * kept.
 */
public final class ViewCompat {

    /**
     * Moves the view left or right by offset pixels.
     */
    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    /**
     * Moves the view up or down by offset pixels.
     */
    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }
}
