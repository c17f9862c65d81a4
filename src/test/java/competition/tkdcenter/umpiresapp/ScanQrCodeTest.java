/*
 * Runs the scan screen against Robolectric's fake camera. setUp opens it from the main screen with
 * a known address typed in, and showCode feeds it one generated preview frame. The tests check
 * that a readable ip:port code shows as accepted and, once saved, fills the main screen's fields
 * and releases the camera, while an unreadable code after a good one leaves the typed address in
 * place on back.
 */
package competition.tkdcenter.umpiresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;
import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Scans QR codes through the scan screen's camera, opened from Scan on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    private MainActivity main;
    private ActivityController<ScanQRCodeActivity> scanController;
    private ScanQRCodeActivity scan;

    /**
     * Types 127.0.0.2 and 6000, presses Scan and starts the scan screen once its surface exists.
     */
    @Before
    public void openScanScreen() {
        // Permission is granted first so the scan screen can open the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ipField.setText("127.0.0.2");
        main.portField.setText("6000");
        main.scanButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The scan screen is built from the very intent that the Scan button started, so it gets
        // whatever the main screen put into it.
        scanController = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup();
        scan = scanController.get();
        // The surface callbacks are fired by hand because Robolectric never creates a surface; the
        // list is copied in case a callback changes it during the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.previewView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * Shows the camera one NV21 preview frame holding a QR code of the text.
     */
    private void showCode(String text) throws Exception {
        // The frame uses the preview size the camera manager requested, so the decoder gets a
        // whole frame of the size it expects.
        int width = scan.cameraManager.requestedPreviewWidth;
        int height = scan.cameraManager.requestedPreviewHeight;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 is width*height luminance bytes followed by half as many interleaved chroma bytes,
        // hence 3/2; for example 640 by 480 needs 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 makes the chroma neutral, so only the luminance drawn below carries the code.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules become 0 and light ones 255, row by row at y*width+x.
                nv21[y * width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The frame goes through the camera's preview callback, and idling the main looper lets
        // results posted after decoding reach the views.
        shadowOf(scan.cameraManager.camera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedAddressIsSavedIntoSettings() throws Exception {
        // Saved first so that the release can still be checked after pause.
        Camera camera = scan.cameraManager.camera;
        showCode("127.0.0.1:5000");
        assertEquals("127.0.0.1:5000", scan.barcodeText.getText().toString());
        assertEquals(scan.getColor(R.color.greenColor), scan.barcodeText.getCurrentTextColor());
        assertEquals(scan.getString(R.string.save), scan.actionButton.getText().toString());

        scan.actionButton.performClick();
        // Pausing lets the scan screen release its camera, which the last assert checks on the
        // camera saved above.
        scanController.pause();
        assertEquals("127.0.0.1", main.ipField.getText().toString());
        assertEquals("5000", main.portField.getText().toString());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void rejectedCodeRestoresSavedAddressOnBack() throws Exception {
        showCode("127.0.0.1:5000");
        // A good code followed by an unreadable one leaves the screen in the rejected state.
        showCode("hello");
        assertEquals(scan.getString(R.string.no_barcode_detected), scan.barcodeText.getText().toString());
        assertEquals(scan.getColor(R.color.redColor), scan.barcodeText.getCurrentTextColor());
        assertEquals(scan.getString(R.string.cancel), scan.actionButton.getText().toString());

        // Back after a rejection leaves the main screen with its typed address, not the one
        // scanned first.
        scan.onBackPressed();
        assertEquals("127.0.0.2", main.ipField.getText().toString());
        assertEquals("6000", main.portField.getText().toString());
    }
}
