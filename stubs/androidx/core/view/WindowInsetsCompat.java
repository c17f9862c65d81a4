package androidx.core.view;

/**
 * Stand-in for AndroidX's WindowInsetsCompat, which is not served here: the four system window
 * insets only.
 */
public class WindowInsetsCompat {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Only the stub has this four-value constructor; AndroidX builds insets from WindowInsets or
     * through its Builder.
     */
    public WindowInsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getSystemWindowInsetBottom() {
        return this.bottom;
    }

    public int getSystemWindowInsetLeft() {
        return this.left;
    }

    public int getSystemWindowInsetRight() {
        return this.right;
    }

    public int getSystemWindowInsetTop() {
        return this.top;
    }
}
