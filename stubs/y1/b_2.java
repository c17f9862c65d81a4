package y1;

import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Stand-in for the Play Services Vision barcode detector, which is not served here. It decodes a QR
 * code from the luminance plane of an NV21 frame with ZXing.
 */
public class b_2 extends x1.b_2<y1.a_2> {

    public final s1.y3 c;
    /**
     * ZXing decode hints, null for none.
     */
    public final Map<DecodeHintType, ?> e;

    public b_2(s1.y3 handle, Map<DecodeHintType, ?> hints) {
        this.c = handle;
        this.e = hints;
    }

    @Override
    public SparseArray<y1.a_2> a(byte[] nv21, int width, int height) {
        SparseArray<y1.a_2> barcodes = new SparseArray<>();
        // The first width * height bytes of an NV21 frame are its luminance.
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            barcodes.put(0, new y1.a_2(c.c.decode(bitmap, e).getText()));
        } catch (ReaderException ignored) {
            // No readable code in this frame.
        }
        return barcodes;
    }
}
