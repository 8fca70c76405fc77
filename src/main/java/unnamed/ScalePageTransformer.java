package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Implementation of viewpager's pagetransformer  scales the to-be-drawn view to some extent
 * when the view is moving.
 * <p class="note">Notice:we limit the translatex of the right and left view.
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {

    // here are the min scale i offer to the given view and the factor of its translation on the x-axis
    // the variable [position] is dissolved:
    // *****<------------------------|left|---center---|right|----------------------------> x-axis
    //      -1                       -1~0 0           0~1     1
    private static final float MIN_SCALE = 0.7f;
    private static final float VIEW_GAP = 2.0f;

    @Override
    public void transformPage(View page, float position) {
        // now i suppose that position is valid
        if (position <= 1) {
            // Scale is 1 at position 0 and 0.7 at plus or minus 1. Position 0.5 gives 0.7 + 0.5 *
            // 0.3 = 0.85. Pages left of -1 fall below MIN_SCALE, e.g. -2 gives 0.4.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            page.setScaleX(scaleFactor);
            // At exactly 0, translationX is not touched and keeps its last value.
            if (position > 0) {
                page.setTranslationX(-VIEW_GAP * scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(VIEW_GAP * scaleFactor);
            }
            page.setScaleY(scaleFactor);
        } else {// pages further right keep the minimum scale
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
