/*
 * Draws one bitmap centred on a map point. The point is scaled by the overlay's scale and mapped
 * through the view matrix. Unlike PointBitmapLayer, release recycles the bitmap, so that bitmap
 * cannot be drawn again anywhere.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public class RecyclingPointBitmapLayer extends MapOverlay {
    private Bitmap bitmap;
    private PointF point;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!isVisible()) {
            return;
        }
        if (bitmap == null) {
            return;
        }

        if (point == null) {
            return;
        }

        // Scale is applied before the matrix: the point is in raw map units, and the matrix maps
        // scaled coordinates to the screen.
        float x = point.x * scale;
        float y = point.y * scale;
        float[] coords = new float[]{x, y};
        matrix.mapPoints(coords);

        float left = coords[0] - bitmap.getWidth() / 2 ;
        float top = coords[1] - bitmap.getHeight() / 2;

        canvas.save();
        canvas.drawBitmap(bitmap, left, top, null);
        canvas.restore();

    }


    @Override
    public void release() {
        if ( bitmap!=null&&!bitmap.isRecycled()){
            // A recycled bitmap cannot be drawn, so setBitmap has to supply a new one before the
            // icon can show again.
            bitmap.recycle();
            bitmap=null;
        }
    }
}
