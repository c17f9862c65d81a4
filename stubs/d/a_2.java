package d;

/**
 * Stand-in for AndroidX's MathUtils, which is not served here. Only the integer clamp is kept.
 */
public final class a_2 {

    /**
     * The value held between min and max.
     */
    public static int e(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
