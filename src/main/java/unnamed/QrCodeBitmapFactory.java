/*
 * Renders a string as a QR code bitmap, with the library's default encoding settings apart from
 * the hints given here.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成
 */

public class QrCodeBitmapFactory {

    public static Bitmap createQrCodeBitmap(String url, int size) throws WriterException {

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII text encode correctly, and margin 0 removes the quiet-zone border.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new QRCodeWriter().encode(url,
                BarcodeFormat.QR_CODE, size, size, hst);
        // Dimensions are read from the encoded matrix rather than from size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index; with width 200, module (3,2) lands at 2*200+3 = 403. Unset
                    // pixels stay 0, which is fully transparent in ARGB_8888.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
