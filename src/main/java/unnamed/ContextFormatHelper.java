package unnamed;

import android.content.Context;

public final class ContextFormatHelper {

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
