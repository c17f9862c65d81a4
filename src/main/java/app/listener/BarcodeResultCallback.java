package app.listener;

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
}
