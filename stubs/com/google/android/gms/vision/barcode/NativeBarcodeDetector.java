package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for the Play Services Vision native barcode detector, which is not served here. It
 * holds the context, the options and the ZXing reader that does the decoding.
 */
public class NativeBarcodeDetector {

    public final Context context;
    public final BarcodeDetectorOptions options;
    public final QRCodeReader reader = new QRCodeReader();

    public NativeBarcodeDetector(Context context, BarcodeDetectorOptions options) {
        this.context = context;
        this.options = options;
    }
}
