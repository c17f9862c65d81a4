package y1;

/**
 * Stand-in for the Play Services Vision barcode, which is not served here. Only the raw text is
 * kept.
 */
public class a_2 {

    /**
     * The raw text held by the code.
     */
    public final String d;

    public a_2(String rawValue) {
        this.d = rawValue;
    }
}
