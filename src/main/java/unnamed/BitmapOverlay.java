/*
 * Draws one bitmap centred on a map point. The point is multiplied by the overlay scale and mapped
 * through the view matrix, then the bitmap is shifted left and up by half its size. Nothing is
 * drawn while the scale is zero or the point or bitmap is unset, which includes after release has
 * recycled the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.tuya.reactnativesweeper.bean.PointInfo;

public class BitmapOverlay extends MapOverlay {

    private Bitmap bitmap;
    private PointInfo point;

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if(!isVisible()){
            return;
        }
        if (point == null || bitmap == null) {
            return;
        }
        float[] dst = {point.getX() * scale, point.getY() * scale};
        matrix.mapPoints(dst);
        float x = dst[0] - bitmap.getWidth() / 2;
        float y = dst[1] - bitmap.getHeight() / 2;
        canvas.save();
        canvas.drawBitmap(bitmap, x, y, null);
        canvas.restore();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPoint(PointInfo point) {
        this.point = point;
    }

    @Override
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
