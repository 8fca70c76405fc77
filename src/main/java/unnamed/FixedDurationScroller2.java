/*
 * Replaces the duration of every scroll with this scroller's own: zero when instant is true,
 * otherwise mDuration. Scrolls started through either startScroll overload therefore run for the
 * same fixed time.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that ignores the requested duration and scrolls with a fixed one.
 */
public class FixedDurationScroller2 extends Scroller {
    private boolean instant     = false;
    private int     mDuration   = 1000;

    FixedDurationScroller2(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored, so each scroll runs for 1000 ms unless instant is
        // true.
        if (instant) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (instant) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
