package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
