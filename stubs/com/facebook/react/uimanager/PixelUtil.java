// Stand-in for React Native's PixelUtil: converts dp and sp to pixels with the display metrics.
package com.facebook.react.uimanager;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PixelUtil {

    public static float toPixelFromDIP(double value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, metrics());
    }

    public static float toPixelFromSP(double value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) value, metrics());
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
