package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 弹窗时把背后的页面压暗
 */
public final class ViewDimUtils {

    private static final String DIM_TAG = "view_dim";

    private ViewDimUtils() {
    }

    public static void applyDim(ViewGroup parent, float dimAmount) {
        if (parent.findViewWithTag(DIM_TAG) != null) {
            return;
        }
        View dim = new View(parent.getContext());
        dim.setTag(DIM_TAG);
        dim.setBackgroundColor(Color.BLACK);
        dim.setAlpha(dimAmount);
        parent.addView(dim, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void clearDim(ViewGroup parent) {
        View dim = parent.findViewWithTag(DIM_TAG);
        if (dim != null) {
            parent.removeView(dim);
        }
    }
}
