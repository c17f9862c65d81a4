package com.google.android.gms.vision.barcode;

/**
 * Stand-in for the Play Services Vision barcode, which is not served here. Only the raw text is
 * kept.
 */
public class Barcode {

    /**
     * The raw text held by the code.
     */
    public final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
