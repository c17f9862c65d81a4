package app.listener;

import android.util.SparseArray;

import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;

/**
 * Detector callback that holds the scan screen. MainUiRunnable kind 1 reads its activity to update
 * that screen.
 */
public class BarcodeResultCallback implements x1.b_2.a_2<y1.a_2> {

    public final ScanQRCodeActivity activity;

    public BarcodeResultCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SparseArray<y1.a_2> barcodes) {
        if (barcodes.size() > 0) {
            activity.runOnUiThread(new MainUiRunnable(this, barcodes));
        }
    }
}
