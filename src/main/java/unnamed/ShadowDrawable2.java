/*
 * Draws a filled rounded rectangle or circle with a drop shadow as a view background.
 * ShadowBuilder collects the corner radius, shadow color, blur radius, offsets and fill color, and
 * build passes them to the private constructor. setBounds shrinks and shifts the drawing rectangle
 * so the blurred, offset shadow fits inside the view's bounds. draw first paints the shape with a
 * transparent, shadow-casting paint, then paints it again with the fill. applyShadow runs this
 * chain and installs the result on a view with a software layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ShadowDrawable2 extends Drawable {
    private            Paint  shadowPaint;
    private            Paint  fillPaint;
    private            int    radius;
    private            int    shadowRadius;
    private            int    offsetX;
    private            int    offsetY;
    /**
     * Recomputed from the view bounds in setBounds, and read by draw, which therefore needs
     * setBounds to have run first.
     */
    private RectF bounds;
    private int   shape;
    /**
     * The same array object the builder owns, so a later setColor on that builder changes this
     * drawable's fill at its next draw.
     */
    private int[] colors;

    private ShadowDrawable2(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // A transparent color with a shadow layer makes this paint draw only the blurred shadow,
        // and the fill pass then covers the shape itself.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets each side by the blur radius and moves the rectangle against the offset. For
        // example, bounds of 0,0,200,100 with shadowRadius 18, offsetX 0 and offsetY 4 give
        // 18,14,182,78. The shadow then spans from 14+4-18=0 to 78+4+18=100 vertically and fits
        // exactly.
        bounds = new RectF(
                left + shadowRadius - offsetX, top + shadowRadius - offsetY,
                right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors != null) {
            // With one color the fill is solid. With more, a gradient runs from bounds.left to
            // bounds.right, and since both y values are equal it is horizontal.
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // shape 1 draws a rounded rectangle, anything else a circle
        if (shape == 1) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The radius is half the shorter side. A 164 by 64 rectangle gives a circle of radius
            // 32 centered in it.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults when no setter is called: shape 1 (rounded rectangle), corner radius 12, shadow
     * radius 18, no offset and a transparent fill.
     */
    public static class ShadowBuilder {
        private int horizontal;
        private int vertical;
        private int shape = 1;
        private int[] colors;
        private int   radius = 12;
        private int   shadowColor = Color.parseColor("#4d000000");
        private int   shadowRadius = 18;

        public ShadowBuilder() {
            horizontal = 0;
            vertical = 0;
            // A one-element array, so a drawable from this builder always takes the solid-color
            // branch in draw.
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        /**
         * 圆角半径
         *
         * @param radius 圆角半径
         */
        public ShadowBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 阴影的颜色
         *
         * @param shadowColor 阴影的颜色
         */
        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /**
         * 阴影半径
         *
         * @param shadowRadius 阴影半径
         */
        public ShadowBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        /**
         * X方向偏移
         *
         * @param horizontal 向右（正）/左（负）
         */
        public ShadowBuilder setOffsetX(int horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /**
         * Y方向偏移
         *
         * @param vertical 向下（正）/上（负）
         */
        public ShadowBuilder setOffsetY(int vertical) {
            this.vertical = vertical;
            return this;
        }

        /**
         * 填充色
         *
         * @param color 填充色
         */
        public ShadowBuilder setColor(int color) {
            // Writes into the shared array, not a copy, so drawables already built by this builder
            // change color too.
            this.colors[0] = color;
            return this;
        }

        public ShadowDrawable2 build() {
            // Each call creates a new drawable, and all of them share this builder's colors array.
            return new ShadowDrawable2(shape, colors, radius, shadowColor, shadowRadius, horizontal, vertical);
        }
    }

    /**
     * Replaces the view's background with a rounded-rectangle shadow drawable built from the given
     * values.
     */
    public static void applyShadow(final View view, int fillColor, int cornerRadius, int shadowColor, int shadowRadius, int offSetX, int offSetY) {
        ShadowDrawable2 shadowDrawable = new ShadowBuilder()
                .setColor(fillColor)
                .setRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offSetX)
                .setOffsetY(offSetY)
                .build();
        // setShadowLayer on shapes is drawn only with software rendering on many Android versions,
        // so the view is switched to a software layer before the drawable is set.
        view.setLayerType(ViewCompat.LAYER_TYPE_SOFTWARE, null);

        ViewCompat.setBackground(view, shadowDrawable);
    }
}
