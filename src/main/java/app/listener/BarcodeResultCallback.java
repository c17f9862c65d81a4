/*
 * Receives barcode detections from the vision detector and, when a frame holds at least one
 * barcode, hands them to the UI thread as a MainUiRunnable bound to the scanning activity.
 */
package app.listener;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;

public class BarcodeResultCallback implements Detector.Processor<Barcode> {

    public final ScanQRCodeActivity activity;

    public BarcodeResultCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveDetections(SparseArray<Barcode> barcodes) {
        // Empty frames are dropped here, so MainUiRunnable can always read element 0.
        if (barcodes.size() > 0) {
            activity.runOnUiThread(new MainUiRunnable(this, barcodes));
        }
    }
}
