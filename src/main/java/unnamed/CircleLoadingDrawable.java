/*
 * Draws a filled circle of fixed diameter `size`, centred in the drawable's bounds, with a drop
 * shadow, in the colour the parent class picks for the current state. startDelayed posts a
 * runnable that, after 100 ms, sets `delayed` so later draws skip the circle and clears `running`.
 * resetState and stop cancel that runnable and bring the circle back. isRunning is true only
 * between startDelayed and either the runnable firing or a reset.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;

import com.tuya.smart.uispecs.R;

public class CircleLoadingDrawable extends StateColorDrawable implements Animatable {

    private View host;
    private final int size;
    private Context context;

    public CircleLoadingDrawable(View host, @NonNull ColorStateList colors, int size) {
        super(colors);

        this.size = size;

        this.host = host;
        this.context = host.getContext();
    }

    @Override
    public void start() {

    }


    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (!delayed) {
            Rect bounds = getBounds();
            // The radius comes from size, not from the bounds: size 40 gives radius 20 even when
            // the bounds are larger.
            float radius = size / 2.0f;
            // Shadow layers on shapes are rendered only in software on hardware-accelerated views,
            // so the host view is switched to a software layer before drawing.
            host.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            paint.setShadowLayer(DensityUtils2.dpToPx(context, 4f), 0,
                    DensityUtils2.dpToPx(context, 2f), context.getResources().getColor(R.color.uispecs_shadow_color));

            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        }
    }

    private boolean delayed;
    private boolean running;

    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            delayed = true;
            invalidateSelf();

            running = false;
        }
    };

    // Stops drawing the circle 100 ms from now.
    public void startDelayed() {
        long delay = 100;

        scheduleSelf(startRunnable, SystemClock.uptimeMillis() + delay);

        running = true;
    }

    public void resetState() {
        delayed = false;
        running = false;
        unscheduleSelf(startRunnable);

        invalidateSelf();

    }

    @Override
    public void stop() {
       resetState();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

}
