/*
 * Decodes an image file into a Bitmap, giving null when the path does not exist or decoding fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapLoader {

    public static Bitmap loadBitmap(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap != null ? bitmap : null;
        }
        return null;
    }
}
