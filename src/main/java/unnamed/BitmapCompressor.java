package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    /**
     * Size is measured in whole KB by integer division, so 200.9 KB passes a 200 limit. If quality
     * 0 still exceeds the limit, that output is returned.
     */
    public static byte[] compressBitmapToSize(Bitmap bitmap, int maxSizeKB) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int compressQuality = 100;
        // lower the JPEG quality in steps of 10 until the output fits the size limit or quality zero has been tried
        while (outputStream.toByteArray().length / 1024 > maxSizeKB && compressQuality >= 0) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
            compressQuality -= 10;
        }
        return outputStream.toByteArray();
    }
}
