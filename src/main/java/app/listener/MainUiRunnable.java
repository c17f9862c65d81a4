/*
 * Carries one of five UI-thread jobs, chosen by the constructor that was used. The jobs are:
 * opening the screen for a game mode after connecting, applying a scanned QR code to the main
 * screen, sending an undo for a competitor colour, showing a connection failure dialog, or showing
 * a toast. Each constructor stores a target, a payload and a kind, and run casts the target and
 * payload back according to kind. The barcode callback posts one with runOnUiThread.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.barcode.Barcode;

import app.scoring.CompetitorColor;
import common.GameMode;
import common.GameUtils;
import common.Logger;
import common.ScanResultCallback;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;
import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;
import competition.tkdcenter.umpiresapp.Controllers.LevelsModeController;
import competition.tkdcenter.umpiresapp.Controllers.SimpleModeController;
import competition.tkdcenter.umpiresapp.Controllers.SparringModeController;
import competition.tkdcenter.umpiresapp.R;

import java.security.InvalidParameterException;

import app.umpire.BaseModeController;
import app.umpire.ButtonClickListener;

import app.network.ConnectionHolder;
import app.network.TcpClient;

public final class MainUiRunnable implements Runnable{

    /**
     * The object the job acts on: an activity, the barcode callback or a mode controller,
     * depending on kind.
     */
    public final Object target;
    /**
     * Data for the job: a message, the barcode array, a game mode or a competitor colour.
     */
    public final Object payload;
    /**
     * 0 game mode, 1 barcodes, 2 undo, 3 error dialog, 4 toast; run does nothing for any other
     * value.
     */
    public final int kind;

    public MainUiRunnable(Activity activity, String error) {
        target = activity;
        payload = error;
        kind = 4;
    }

    public MainUiRunnable(BarcodeResultCallback callback, SparseArray barcodes) {
        target = callback;
        payload = barcodes;
        kind = 1;
    }

    public MainUiRunnable(MainActivity activity, GameMode mode) {
        target = activity;
        payload = mode;
        kind = 0;
    }

    public MainUiRunnable(BaseModeController controller, CompetitorColor redColor) {
        target = controller;
        payload = redColor;
        kind = 2;
    }

    public MainUiRunnable(BaseModeController controller, String error) {
        target = controller;
        payload = error;
        kind = 3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                GameMode gameMode = (GameMode) this.payload;

                Intent intent;

                Context context = activity.getApplicationContext();

                // The toast appears for every mode, including one whose ordinal matches no case
                // below, in which case no screen is opened.
                Toast.makeText(context, "Connected", Toast.LENGTH_SHORT).show();

                // Game mode ordinals: 0 is simple, 2 and 4 are sparring, 1, 3 and 5 are levels
                switch (gameMode.ordinal()) {
                    case 2:
                    case 4:
                        // Each branch passes the umpire name from MainActivity's static field as
                        // the UmpireName extra and plays the same slide animation.
                        intent = new Intent(activity.getApplicationContext(), SparringModeController.class);
                        intent.putExtra("UmpireName", MainActivity.umpireName);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
                        break;
                    case 1:
                    case 3:
                    case 5:
                        intent = new Intent(activity.getApplicationContext(), LevelsModeController.class);
                        intent.putExtra("UmpireName", MainActivity.umpireName);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
                        break;
                    case 0:
                        intent = new Intent(activity.getApplicationContext(), SimpleModeController.class);
                        intent.putExtra("UmpireName", MainActivity.umpireName);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
                        break;
                    }
                break;
            }
            case 1: {
                BarcodeResultCallback callback = (BarcodeResultCallback) this.target;
                SparseArray barcodes = (SparseArray) this.payload;
                // Only the first detected barcode is used; index 0 exists because the callback
                // only posts non-empty arrays.
                String rawValue = ((Barcode) barcodes.valueAt(0)).rawValue;
                ScanResultCallback resultHandler = ScanQRCodeActivity.resultHandler;
                if (resultHandler != null) {
                    ScanQRCodeActivity scanActivity = callback.activity;
                    // Detections that arrive after the user has started leaving the scan screen
                    // are ignored.
                    if (!scanActivity.finishing) {
                        // The cast relies on resultHandler being the DefaultsRestorer that
                        // MainActivity installs.
                        DefaultsRestorer restorer = (DefaultsRestorer) resultHandler;
                        Logger.info("MyMainActivity", "setText");
                        // The QR code holds "ip:port"
                        boolean imported = false;
                        try {
                            if (rawValue != null && rawValue.length() > 0) {
                                // For example, a.b.c.d:5000 gives ip a.b.c.d and port 5000. A
                                // value with no colon, or with only a trailing colon that split
                                // drops, leaves one part, so parts[1] throws and is caught as a
                                // failed import. Text after a second colon is ignored.
                                String[] parts = rawValue.split(":");
                                String ip = parts[0];
                                String port = parts[1];
                                // Both checks must pass before anything is written, so a port such
                                // as 50a0 fails isDigitsOnly and the fields stay unchanged.
                                if (GameUtils.isValidIp(ip) && TextUtils.isDigitsOnly(port)) {
                                    restorer.activity.ipField.setText(ip);
                                    restorer.activity.portField.setText(port);
                                    imported = true;
                                }
                            }
                            if (!imported) {
                                // Throwing sends the not-imported case through the same log line
                                // as a parse failure.
                                throw new InvalidParameterException();
                            }
                        } catch (Exception e) {
                            Logger.error("MyMainActivity", e, "Failed to import settings from the QR Code Scanner");
                        }
                        // barcodeFound decides both the label shown here and, through
                        // ClickHandler, whether leaving the screen restores the old settings.
                        scanActivity.barcodeFound = imported;
                        if (scanActivity.barcodeFound) {
                            scanActivity.barcodeText.setText(rawValue);
                            scanActivity.barcodeText.setTextColor(
                                    ContextCompat.getColor(scanActivity.getApplicationContext(), R.color.greenColor));
                            // Found: the button offers to save, and leaving by it keeps the
                            // scanned values.
                            scanActivity.actionButton.setText(R.string.save);
                        } else {
                            scanActivity.barcodeText.setText(R.string.no_barcode_detected);
                            scanActivity.barcodeText.setTextColor(
                                    ContextCompat.getColor(scanActivity.getApplicationContext(), R.color.redColor));
                            // Not found: the button cancels, and leaving by it puts the saved
                            // values back.
                            scanActivity.actionButton.setText(R.string.cancel);
                        }
                    }
                }
                break;
            }
            case 2: {
                BaseModeController controller = (BaseModeController) this.target;
                CompetitorColor color = (CompetitorColor) this.payload;
                // The undo is only sent when a shared client exists and its socket has been
                // opened.
                TcpClient client = ConnectionHolder.getInstance();
                if (client != null && client.socket != null) {
                    TcpClient tcpClient = ConnectionHolder.getInstance();
                    // The message is Undo: followed by the colour's toString, sent under the
                    // controller's umpire name; the reply goes to handleServerResponse with the
                    // colour text and -1.0.
                    controller.handleServerResponse(tcpClient.sendMessage(tcpClient.buildMessage(controller.umpireName, "Undo: " + color), false), color.toString(), -1.0);
                }
                break;
            }
            case 3: {
                BaseModeController controller = (BaseModeController) this.target;
                String errorMessage = (String) this.payload;
                // The dialog text is a fixed line, a CRLF, then the error; its two buttons get
                // ButtonClickListener kinds 9 and 10 on the same controller.
                controller.showDialog(R.drawable.ic_connection_failure, "Oups something went wrong :(\r\n" + errorMessage,
                        new ButtonClickListener(controller, 9), new ButtonClickListener(controller, 10));
                break;
            }
            case 4: {
                Activity context = (Activity) this.target;
                String text = (String) this.payload;
                // The Activity target serves as the toast's context.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
