/*
 * Smooth scroller at 30 ms per inch, slower than LinearSmoothScroller's default 25, so each pixel
 * takes 30 / densityDpi ms.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 30f / displayMetrics.densityDpi;
    }

}
