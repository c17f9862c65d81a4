package s1;

import android.content.Context;

import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for the Play Services Vision native barcode detector handle, which is not served here.
 * It holds the context, the options and the ZXing reader that does the decoding.
 */
public class y3 {

    public final Context a;
    public final i2_2 b;
    public final QRCodeReader c = new QRCodeReader();

    public y3(Context context, i2_2 options) {
        this.a = context;
        this.b = options;
    }
}
