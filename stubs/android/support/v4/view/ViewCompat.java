// Stand-in for the support library's ViewCompat: hands on to the framework View methods.
package android.support.v4.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    public static final int LAYER_TYPE_NONE = View.LAYER_TYPE_NONE;
    public static final int LAYER_TYPE_SOFTWARE = View.LAYER_TYPE_SOFTWARE;
    public static final int LAYER_TYPE_HARDWARE = View.LAYER_TYPE_HARDWARE;

    protected ViewCompat() {
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    // Obfuscated name of getTranslationY(View).
    public static float p(View view) {
        return getTranslationY(view);
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
