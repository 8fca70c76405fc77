/*
 * Base drawable that picks its paint colour from a ColorStateList by the current drawable state
 * and hands a prepared paint to the subclass's drawShape. setState updates the colour and
 * invalidates when it changes. draw combines the colour's own alpha with the drawable alpha set
 * through setAlpha.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public abstract class StateColorDrawable extends Drawable {
    final private Paint paint;
    private ColorStateList colors;
    private int currentColor;
    private int alpha = 255;

    public StateColorDrawable(@NonNull final ColorStateList colors) {
        // setColorStateList runs before paint exists, which works because it only touches colors
        // and currentColor.
        setColorStateList(colors);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful() || super.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean modified = super.setState(stateSet);
        // super.setState runs first so the base state is stored; the result is true if either the
        // state or the colour changed.
        return updateColor(stateSet) || modified;
    }

    private boolean updateColor(int[] stateSet) {
        // The current colour is the fallback, so a state the list doesn't cover keeps the last
        // colour.
        int newColor = colors.getColorForState(stateSet, currentColor);
        if (newColor != currentColor) {
            currentColor = newColor;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(currentColor);
        int alpha = scaleAlpha(Color.alpha(currentColor));
        paint.setAlpha(alpha);

        drawShape(canvas, paint);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);

    public void setColorStateList(@NonNull ColorStateList colors) {
        this.colors = colors;
        currentColor = colors.getDefaultColor();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    // Scales the given colour alpha by the drawable's own alpha (0-255).
    int scaleAlpha(int alpha) {
        // Maps 255 to 256 so full opacity leaves the input unchanged: 200 * 256 >> 8 = 200, while
        // with 128 it gives 200 * 129 >> 8 = 100.
        return alpha * (this.alpha + (this.alpha >> 7)) >> 8;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
