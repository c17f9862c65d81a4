package s1;

/**
 * Stand-in for the Play Services Vision barcode detector options, which are not served here. The
 * scan screen only sets the format field.
 */
public class i2_2 {

    /**
     * Barcode formats to look for, 0 for any. The stand-in reads QR codes only.
     */
    public int b;
}
