package com.google.android.gms.vision.barcode;

/**
 * Stand-in for the Play Services Vision barcode detector options, which are not served here. The
 * scan screen only sets the formats.
 */
public class BarcodeDetectorOptions {

    /**
     * Barcode formats to look for, 0 for any. The stand-in reads QR codes only.
     */
    public int barcodeFormats;
}
