package i0;

/**
 * Stand-in for AndroidX's WindowInsetsCompat, which is not served here: the four system window
 * insets only.
 */
public class w_2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public w_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Bottom inset.
     */
    public int a() {
        return this.bottom;
    }

    /**
     * Left inset.
     */
    public int b() {
        return this.left;
    }

    /**
     * Right inset.
     */
    public int c() {
        return this.right;
    }

    /**
     * Top inset.
     */
    public int d() {
        return this.top;
    }
}
