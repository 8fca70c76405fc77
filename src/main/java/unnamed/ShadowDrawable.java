/*
 * Drawable that paints a rounded rectangle or a circle over a blurred drop shadow, filled with one
 * color or a horizontal gradient. Instances come only from ShadowDrawableBuilder; applyShadow
 * builds one and installs it as a view background. setBounds shrinks the shape by per-side insets,
 * or by the shadow radius where an inset is negative. It also moves the shape against the shadow
 * offset so the shadow fits within the bounds, and draw uses that rectangle.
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

public class ShadowDrawable extends Drawable {

    private Paint mShadowPaint;
    private Paint mFillPaint;
    /**
     * One color gives a solid fill and more give a gradient. This is the builder's own array, not
     * a copy, so a later setColor on the same builder also changes this drawable.
     */
    private int[] mColors;
    private int mCornerRadius;
    private int mShadowDx, mShadowDy;
    private int mShape;
    private RectF mBounds;
    private int mShadowRadius;

    /**
     * A negative inset means the shadow radius is used for that side.
     */
    private int insetLeft, insetTop, insetRight, insetBottom;

    private ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor
            , int shadowRadius, int shadowDX, int shadowDY, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        mShape = shape;
        this.mColors = colors;
        mCornerRadius = cornerRadius;
        mShadowRadius = shadowRadius;
        mShadowDx = shadowDX;
        mShadowDy = shadowDY;

        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;

        mShadowPaint = new Paint();
        // The shape itself is transparent, so this paint adds only the shadow layer.
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setShadowLayer(shadowRadius, shadowDX, shadowDY, shadowColor);
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        mFillPaint = new Paint();

        mFillPaint.setAntiAlias(true);

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // E.g. bounds 0,0,200,100 with shadow radius 18, dy 4, dx 0 and default insets give left
        // 18, top 14, right 182 and bottom 78.
        mBounds = new RectF(
                left + (insetLeft < 0 ? mShadowRadius : insetLeft) - mShadowDx,
                top + (insetTop < 0 ? mShadowRadius : insetTop) - mShadowDy,
                right - (insetRight < 0 ? mShadowRadius : insetRight) - mShadowDx,
                bottom - (insetBottom < 0 ? mShadowRadius : insetBottom) - mShadowDy
        );
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        if (mColors != null) {
            if (mColors.length == 1) {
                mFillPaint.setColor(mColors[0]);
            } else {
                // The gradient runs from the left edge to the right edge. Since the line is
                // horizontal its y value has no effect, and a new shader is built on every draw.
                mFillPaint.setShader(new LinearGradient(mBounds.left, mBounds.height() / 2, mBounds.right, mBounds.height() / 2, mColors, null, Shader.TileMode.CLAMP));
            }
        }

        // shape 1 draws a rounded rectangle, any other value a circle
        if (mShape == 1) {

            //画阴影
            canvas.drawRoundRect(mBounds, mCornerRadius, mCornerRadius, mShadowPaint);
            //填充控件内容
            canvas.drawRoundRect(mBounds, mCornerRadius, mCornerRadius, mFillPaint);
        } else {
            //画阴影
            canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), Math.min(mBounds.width(), mBounds.height()) / 2, mShadowPaint);
            //填充控件内容
            canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), Math.min(mBounds.width(), mBounds.height()) / 2, mFillPaint);

        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the shadow paint; the fill is unaffected.
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        mShadowPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * radius becomes the corner radius and blur the shadow radius.
     */
    public static void applyShadow(View view,int bgColor, int radius, int shadowColor, int blur, int dx, int dy) {

        ShadowDrawable shadowDrawable = new ShadowDrawableBuilder()
                .setColor(bgColor)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(blur)
                .setShadowDx(dx)
                .setShadowDy(dy)
                .build();
        // A software layer is used because, on older Android versions, hardware acceleration draws
        // Paint shadow layers only for text.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static class ShadowDrawableBuilder {

        /**
         * No builder method changes the shape, so built drawables always take the
         * rounded-rectangle branch in draw.
         */
        private int mShape = 1;

        private int mRadius = 12;

        private int insetLeft = -1, insetTop = -1, insetRight = -1, insetBottom = -1;

        private int mShadowColor = Color.parseColor("#4d000000");
        private int mShadowRadius = 18;
        private int mShadowDx = 0;
        private int mShadowDy = 0;
        /**
         * A single-element array, so setColor always produces a solid fill; the fill stays
         * transparent until set.
         */
        private int[] colors = {Color.TRANSPARENT};

        public ShadowDrawableBuilder() {
        }

        public ShadowDrawableBuilder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public ShadowDrawableBuilder setShadowColor(int shadowColor) {
            mShadowColor = shadowColor;
            return this;
        }

        public ShadowDrawableBuilder setShadowRadius(int shadowRadius) {
            mShadowRadius = shadowRadius;
            return this;
        }

        public ShadowDrawableBuilder setShadowDx(int dx) {
            mShadowDx = dx;
            return this;
        }

        public ShadowDrawableBuilder setShadowDy(int dy) {
            mShadowDy = dy;
            return this;
        }

        public ShadowDrawableBuilder setColor(int color) {
            colors[0] = color;
            return this;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(mShape, colors, mRadius, mShadowColor, mShadowRadius, mShadowDx, mShadowDy,
                    insetLeft, insetTop, insetRight, insetBottom);
        }
    }
}
