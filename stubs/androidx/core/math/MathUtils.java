package androidx.core.math;

/**
 * Stand-in for AndroidX's MathUtils, which is not served here. Only the integer clamp is kept.
 */
public final class MathUtils {

    /**
     * The value held between min and max.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
