package competition.tkdcenter.umpiresapp.Activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.GameUtils;
import common.Logger;
import common.ScanResultCallback;

import competition.tkdcenter.umpiresapp.R;

import app.listener.BarcodeResultCallback;
import app.listener.CameraSurfaceCallback;
import app.listener.ClickHandler;
import app.listener.DefaultsRestorer;

/**
 * QR scan screen. A new camera and detector are built in each onResume, and the camera is stopped
 * in onPause.
 */
public class ScanQRCodeActivity extends AppCompatActivity {

    /**
     * Set by MainActivity. The cast to DefaultsRestorer here and in MainUiRunnable relies on that.
     */
    public static ScanResultCallback resultHandler;
    public SurfaceView previewView;
    public TextView barcodeText;
    public x1.a_2 cameraManager;
    public Button actionButton;
    public boolean barcodeFound;
    public boolean cameraPaused = true;
    public boolean restoreOnBack = true;
    public boolean finishing = false;

    @Override
    public void onBackPressed() {
        // This is set first, so any detection result handled after this point is ignored.
        this.finishing = true;
        getOnBackPressedDispatcher().onBackPressed();
        ScanResultCallback handler = resultHandler;
        // restoreOnBack stays true unless the action button was pressed after a valid scan.
        if (handler != null && this.restoreOnBack) {
            // Put the previous connection settings back into the main screen
            DefaultsRestorer restorer = (DefaultsRestorer) handler;
            Logger.info("MyMainActivity", "setDefaults");
            MainActivity mainActivity = restorer.activity;
            EditText ipField = mainActivity.ipField;
            if (ipField != null) {
                // A missing saved value clears the field.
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
        x1.a_2 camera = this.cameraManager;
        // Only a camera that the surface callback actually started is stopped.
        if (camera != null && !this.cameraPaused) {
            // Stop the camera and release its detector
            synchronized (camera.b) {
                camera.b();
                x1.a_2.a_3 frameProcessor = camera.k;
                x1.b_2 detector = frameProcessor.b;
                if (detector != null) {
                    detector.d();
                    // Set to null after release, so a later pause does not release the detector
                    // again.
                    frameProcessor.b = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        s1.i2_2 cameraConfig = new s1.i2_2();
        cameraConfig.b = 0;
        s1.y3 cameraObject  = new s1.y3(this, cameraConfig);
        x1.b_2 barcodeDetector = new y1.b_2(cameraObject, null);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.cameraManager = new x1.a_2(null);
        this.cameraManager.a = this;
        this.cameraManager.f = 1280;
        this.cameraManager.g = 720;
        this.cameraManager.h = true;
        this.cameraManager.k = this.cameraManager.new a_3(barcodeDetector);

        // The camera is not started here. The surface callback starts it once the preview surface
        // is ready.
        previewView.getHolder().addCallback(new CameraSurfaceCallback(this));

        BarcodeResultCallback detectionCallback = new BarcodeResultCallback(this);
        synchronized (barcodeDetector.a) {
            barcodeDetector.b = detectionCallback;
        }
    }
}
