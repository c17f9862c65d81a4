package x1;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.geometry.Size;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Play Services Vision camera source, which is not served here. Starting opens
 * android.hardware.Camera on the surface and hands its NV21 preview frames to the frame
 * processor's detector. Stopping releases the camera.
 */
public class a_2 {

    public Context a;
    /**
     * Guards the camera and the frame processor's detector.
     */
    public final Object b = new Object();
    /**
     * The open camera, null while stopped.
     */
    public Camera c;
    /**
     * The preview size in use, set on start.
     */
    public Size e;
    /**
     * Requested preview width and height.
     */
    public int f;
    public int g;
    /**
     * Whether to focus continuously.
     */
    public boolean h;
    /**
     * The frame processor that gets the preview frames.
     */
    public a_3 k;

    public a_2(Context context) {
        this.a = context;
    }

    /**
     * Passes each preview frame to the detector, while there is one.
     */
    public class a_3 implements Camera.PreviewCallback {

        public x1.b_2 b;

        public a_3(x1.b_2 detector) {
            this.b = detector;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            synchronized (a_2.this.b) {
                if (b != null) {
                    b.c(data, e.width, e.height);
                }
            }
        }
    }

    /**
     * Opens the camera and starts the preview on the surface.
     */
    public a_2 a(SurfaceHolder holder) throws IOException {
        synchronized (b) {
            if (c != null) {
                return this;
            }
            c = Camera.open();
            e = new Size(f, g);
            Camera.Parameters parameters = c.getParameters();
            parameters.setPreviewSize(e.width, e.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (h && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            c.setParameters(parameters);
            c.setPreviewDisplay(holder);
            c.setPreviewCallback(k);
            c.startPreview();
            return this;
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void b() {
        synchronized (b) {
            if (c != null) {
                c.stopPreview();
                c.setPreviewCallback(null);
                c.release();
                c = null;
            }
        }
    }
}
