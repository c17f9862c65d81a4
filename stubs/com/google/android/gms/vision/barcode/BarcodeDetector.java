package com.google.android.gms.vision.barcode;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for the Play Services Vision barcode detector, which is not served here. It decodes a QR
 * code from the luminance plane of an NV21 frame with ZXing.
 */
public class BarcodeDetector extends Detector<Barcode> {

    public final NativeBarcodeDetector nativeDetector;

    public BarcodeDetector(NativeBarcodeDetector nativeDetector) {
        this.nativeDetector = nativeDetector;
    }

    @Override
    public SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        // The first width * height bytes of an NV21 frame are its luminance.
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // This stub finds at most one code per frame, always stores it under key 0, and
            // ignores options.barcodeFormats; Play Services can report several codes of the
            // formats asked for.
            barcodes.put(0, new Barcode(nativeDetector.reader.decode(bitmap).getText()));
        } catch (ReaderException ignored) {
            // No readable code in this frame.
        }
        return barcodes;
    }
}
