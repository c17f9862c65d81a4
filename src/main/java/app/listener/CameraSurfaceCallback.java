/*
 * Starts the scanning activity's camera preview once its surface exists and camera permission is
 * granted. It then marks the camera as running, so the activity's onPause knows it must stop it.
 * Errors while starting are logged and leave the preview off.
 */
package app.listener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import common.Logger;

import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {

    public final ScanQRCodeActivity activity;

    public CameraSurfaceCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            if (hasCameraPermission) {
                // While cameraManager is still null nothing starts, and cameraPaused keeps its
                // previous value.
                if (activity.cameraManager != null) {
                    activity.cameraManager.start(activity.previewView.getHolder());
                    activity.cameraPaused = false;
                }
            }
        } catch (Exception e) {
            Logger.error("ScanQRCodeActivity", e, "Failed to init camera");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
