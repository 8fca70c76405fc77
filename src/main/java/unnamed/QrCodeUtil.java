/*
 * Encodes a string as a qrSize-square QR code bitmap, using UTF-8, no margin, and black modules on
 * a transparent background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public final class QrCodeUtil {

    public static Bitmap createQrCode(String url, int qrSize) throws WriterException {
        Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);  //边框
        BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
        // Width and height are read back from the matrix, because the encoder can return a larger
        // matrix than requested when the code does not fit.
        int width = bitMatrix.getWidth();  //矩阵宽度
        int height = bitMatrix.getHeight(); //矩阵高度
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: with width 200, row 3 starts at index 600.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // unset modules stay transparent
                if (bitMatrix.get(x, y)) {
                    pixels[offset + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride of width matches the row-major layout filled above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
