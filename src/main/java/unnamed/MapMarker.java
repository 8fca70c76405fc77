/*
 * Draws a bitmap icon centered on a given canvas position, with an optional text label centered
 * over it. It also reports whether a touch falls inside the rectangle used by the most recent
 * draw. containsTouch depends on drawAt having run first, because drawAt is the only place bounds
 * is filled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.facebook.react.uimanager.PixelUtil;

public class MapMarker {

    private Context context;
    private Bitmap icon;
    private String label;
    private Paint paint;

    private RectF bounds;
    private float[] point = new float[2];
    private Matrix matrix;
    private boolean visible = true;

    public MapMarker(Context ctx) {
        context = ctx;
        bounds = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp is converted to pixels, so the label follows the device's scaled text density.
        float t = PixelUtil.toPixelFromSP(12.0F);
        paint.setTextSize(t);
    }

    public void setIconResource(int resId) {
        icon = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void drawAt(Canvas canvas, float x, float y) {
        if (!visible) {
            return;
        }
        point[0] = x;
        point[1] = y;

        // Half sizes use integer division, so an icon 25 pixels wide spans 12 pixels on either
        // side, giving a 24 pixel rectangle; the bitmap is scaled into it.
        bounds.left = point[0] - icon.getWidth() / 2;
        bounds.right = point[0] + icon.getWidth() / 2;
        bounds.top = point[1] - icon.getHeight() / 2;
        bounds.bottom = point[1] + icon.getHeight() / 2;

        canvas.drawBitmap(icon, null, bounds, null);

        if (!TextUtils.isEmpty(label)) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float dx = fontMetrics.top;
            float dy = fontMetrics.bottom;

            RectF rect = bounds;

            // Draw label
            float textY = rect.centerY() - dx / 2 - dy / 2;
            canvas.drawText(label, rect.centerX(), textY, paint);
        }
    }

    /**
     * Uses only the first pointer, with inclusive edges. Until the first visible drawAt the bounds
     * are all zero, and a hidden draw leaves them at the previous position.
     */
    public boolean containsTouch(MotionEvent event) {
        float left = this.bounds.left;
        float right = this.bounds.right;
        float top = this.bounds.top;
        float bottom = this.bounds.bottom;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top &&
                event.getY(0) <= bottom;
    }
}
