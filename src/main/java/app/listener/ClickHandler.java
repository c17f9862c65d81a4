package app.listener;

import android.app.AlertDialog;
import android.view.View;

import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;

/**
 * Click listener with two behaviours chosen by the constructor: for the scan activity it leaves
 * the screen, and for a dialog it cancels the dialog. kind 0 means the activity, and any other
 * value is treated as a dialog.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ClickHandler(AlertDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public ClickHandler(ScanQRCodeActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    @Override
    final public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ScanQRCodeActivity activity = (ScanQRCodeActivity) this.target;
                // A found barcode turns restoring off, so the scanned ip and port stay on the main
                // screen; with none found, the saved values are put back.
                activity.restoreOnBack = !activity.barcodeFound;
                activity.onBackPressed();
                break;
            }
            default:
                ((AlertDialog)this.target).cancel();
                break;
        }
    }
}
