package com.google.android.gms.vision;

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
public class CameraSource {

    public Context context;
    /**
     * Guards the camera and the frame processor's detector.
     */
    public final Object cameraLock = new Object();
    /**
     * The open camera, null while stopped.
     */
    public Camera camera;
    /**
     * The preview size in use, set on start.
     */
    public Size previewSize;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    /**
     * Whether to focus continuously.
     */
    public boolean autoFocusEnabled;
    /**
     * The frame processor that gets the preview frames.
     */
    public FrameProcessor frameProcessor;

    /**
     * Passes each preview frame to the detector, while there is one.
     */
    public class FrameProcessor implements Camera.PreviewCallback {

        public Detector<?> detector;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            synchronized (cameraLock) {
                if (detector != null) {
                    // Detection runs right here, on the preview callback and under cameraLock, so
                    // every frame waits for the detector; Play Services hands frames to its own
                    // thread and skips the ones it cannot keep up with.
                    detector.receiveFrame(data, previewSize.width, previewSize.height);
                }
            }
        }
    }

    /**
     * Opens the camera and starts the preview on the surface.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = Camera.open();
            // The requested size is set unchecked, whereas Play Services picks the best supported
            // size instead.
            previewSize = new Size(requestedPreviewWidth, requestedPreviewHeight);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (autoFocusEnabled && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(frameProcessor);
            camera.startPreview();
            return this;
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void stop() {
        synchronized (cameraLock) {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }
    }
}
