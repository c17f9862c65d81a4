package x1;

import android.util.SparseArray;

/**
 * Stand-in for the Play Services Vision detector base, which is not served here. Each frame is
 * detected and the result goes to the processor, empty or not.
 */
public abstract class b_2<T> {

    /**
     * Guards the processor.
     */
    public final Object a = new Object();
    public a_2<T> b;

    /**
     * Receives the detection results of each frame.
     */
    public interface a_2<T> {
        void a(SparseArray<T> detections);
    }

    /**
     * Finds the items in one NV21 frame.
     */
    public abstract SparseArray<T> a(byte[] nv21, int width, int height);

    /**
     * Detects one NV21 frame and hands the result to the processor.
     */
    public void c(byte[] nv21, int width, int height) {
        SparseArray<T> detections = a(nv21, width, height);
        synchronized (a) {
            if (b != null) {
                b.a(detections);
            }
        }
    }

    /**
     * Releases the detector. Later frames reach no processor.
     */
    public void d() {
        synchronized (a) {
            b = null;
        }
    }
}
