/*
 * Runs the QR scanning screen. onResume builds a barcode detector and a 1280 by 720 autofocus
 * CameraSource, registers a surface callback that starts the camera once the preview surface
 * exists, and makes BarcodeResultCallback the detector's processor. Results then reach the UI
 * through MainUiRunnable. onPause stops a running camera and releases its detector, and leaving
 * the screen puts the saved ip and port back into the main screen unless a barcode was accepted.
 */
package competition.tkdcenter.umpiresapp.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.barcode.BarcodeDetectorOptions;
import com.google.android.gms.vision.barcode.NativeBarcodeDetector;

import common.GameUtils;
import common.Logger;
import common.ScanResultCallback;

import competition.tkdcenter.umpiresapp.R;

import app.listener.BarcodeResultCallback;
import app.listener.CameraSurfaceCallback;
import app.listener.ClickHandler;
import app.listener.DefaultsRestorer;

public class ScanQRCodeActivity extends AppCompatActivity {

    /**
     * Set by MainActivity; read here and by MainUiRunnable, both of which cast it to
     * DefaultsRestorer.
     */
    public static ScanResultCallback resultHandler;
    public SurfaceView previewView;
    public TextView barcodeText;
    public CameraSource cameraManager;
    public Button actionButton;
    /**
     * Set by MainUiRunnable when a scan imported settings; ClickHandler turns it into
     * restoreOnBack.
     */
    public boolean barcodeFound;
    /**
     * Starts true and is cleared by CameraSurfaceCallback when the camera starts; onPause only
     * stops the camera while it is false.
     */
    public boolean cameraPaused = true;
    public boolean restoreOnBack = true;
    /**
     * Once true, MainUiRunnable ignores further detections.
     */
    public boolean finishing = false;

    @Override
    public void onBackPressed() {
        // Set first, so detections posted while leaving are not applied.
        this.finishing = true;
        getOnBackPressedDispatcher().onBackPressed();
        ScanResultCallback handler = resultHandler;
        // restoreOnBack stays true unless ClickHandler saw a found barcode, so the system back
        // action also restores the saved values.
        if (handler != null && this.restoreOnBack) {
            // Put the previous connection settings back into the main screen
            DefaultsRestorer restorer = (DefaultsRestorer) handler;
            Logger.info("MyMainActivity", "setDefaults");
            MainActivity mainActivity = restorer.activity;
            EditText ipField = mainActivity.ipField;
            if (ipField != null) {
                if (mainActivity.savedIp == null) {
                    mainActivity.savedIp = "";
                }
                ipField.setText(mainActivity.savedIp);
            }
            EditText portField = mainActivity.portField;
            if (portField != null) {
                if (mainActivity.savedPort == null) {
                    mainActivity.savedPort = "";
                }
                portField.setText(mainActivity.savedPort);
            }
        }
        this.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_scan_bar_code);
        previewView = this.findViewById(R.id.surfaceView);
        barcodeText = this.findViewById(R.id.barCodeText);
        this.actionButton = this.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new ClickHandler(this));
        GameUtils.setupButton(this.actionButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraSource camera = this.cameraManager;
        if (camera != null && !this.cameraPaused) {
            // Stop the camera and release its detector
            synchronized (camera.cameraLock) {
                camera.stop();
                CameraSource.FrameProcessor frameProcessor = camera.frameProcessor;
                Detector<?> detector = frameProcessor.detector;
                if (detector != null) {
                    detector.release();
                    // Clearing the reference prevents a later pause from releasing the same
                    // detector again.
                    frameProcessor.detector = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new detector and camera are built on every resume, because onPause released the
        // previous detector.
        BarcodeDetectorOptions detectorOptions = new BarcodeDetectorOptions();
        detectorOptions.barcodeFormats = 0;
        NativeBarcodeDetector nativeDetector = new NativeBarcodeDetector(this, detectorOptions);
        Detector<Barcode> barcodeDetector = new BarcodeDetector(nativeDetector);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.cameraManager = new CameraSource();
        this.cameraManager.context = this;
        this.cameraManager.requestedPreviewWidth = 1280;
        this.cameraManager.requestedPreviewHeight = 720;
        this.cameraManager.autoFocusEnabled = true;
        this.cameraManager.frameProcessor = this.cameraManager.new FrameProcessor(barcodeDetector);

        // The camera itself starts in CameraSurfaceCallback.surfaceCreated once the preview
        // surface exists and permission is granted.
        previewView.getHolder().addCallback(new CameraSurfaceCallback(this));

        BarcodeResultCallback detectionCallback = new BarcodeResultCallback(this);
        // From here on, detected frames go to BarcodeResultCallback, which posts non-empty results
        // to the UI thread.
        synchronized (barcodeDetector.processorLock) {
            barcodeDetector.processor = detectionCallback;
        }
    }
}
