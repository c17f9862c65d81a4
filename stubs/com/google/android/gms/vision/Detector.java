package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for the Play Services Vision detector base, which is not served here. Each frame is
 * detected and the result goes to the processor, empty or not.
 */
public abstract class Detector<T> {

    /**
     * Guards the processor.
     */
    public final Object processorLock = new Object();
    public Processor<T> processor;

    /**
     * Receives the detection results of each frame.
     */
    public interface Processor<T> {
        void receiveDetections(SparseArray<T> detections);
    }

    /**
     * Finds the items in one NV21 frame.
     */
    public abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    /**
     * Detects one NV21 frame and hands the result to the processor.
     */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<T> detections = detect(nv21, width, height);
        synchronized (processorLock) {
            // With no processor, the detections are dropped silently, whereas Play Services throws
            // IllegalStateException.
            if (processor != null) {
                processor.receiveDetections(detections);
            }
        }
    }

    /**
     * Releases the detector. Later frames reach no processor.
     */
    public void release() {
        synchronized (processorLock) {
            // Play Services also releases the processor; this stub only drops it.
            processor = null;
        }
    }
}
