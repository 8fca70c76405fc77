/*
 * Image span that keeps the line height set by the text's font, and when drawing shifts the image
 * vertically and 2 dp to the right. obtainDrawable holds the drawable in a weak reference and
 * fetches it again from getDrawable once it has been collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class VerticalCenteredImageSpan extends ImageSpan {

    private WeakReference<Drawable> cachedDrawable;
    private Context context;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = obtainDrawable();
        Rect rect = drawable.getBounds();
        // Copies the paint's metrics into fm so the image doesn't enlarge the line; the width
        // reserved is the drawable's right bound.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //确保WeakReference总是指向同一个图片对象
        Drawable drawable = obtainDrawable();
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        int height = drawable.getIntrinsicHeight();
        // Example: bottom 100, bounds bottom 40, intrinsic height 40 and text height 30 give 60 +
        // (40 - 30) / 2 = 65.
        int transY = bottom - drawable.getBounds().bottom +
                (height - (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent)) / 2 ;
        //计算y方向的位移
        canvas.translate(x + DensityUtils2.dpToPx(ServiceLocator.getAppContext(), 2f), transY);//绘制图片位移一段距离
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable obtainDrawable() {
        Drawable drawable = cachedDrawable != null ? cachedDrawable.get() : null ;
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }
        return drawable;
    }

    protected VerticalCenteredImageSpan() {
        super((Bitmap) null);
    }
}
