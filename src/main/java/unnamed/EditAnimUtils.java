package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 列表进入/退出编辑时的位移与显隐动画
 */
public class EditAnimUtils {

    private static final long DURATION = 200L;

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void setTranslation(View view, boolean edit, float offset, boolean anim) {
        if (view == null) {
            return;
        }
        float target = edit ? 0f : offset;
        if (anim) {
            view.animate().translationX(target).setDuration(DURATION).start();
        } else {
            view.setTranslationX(target);
        }
    }

    public static void setVisible(final View view, final boolean visible, boolean anim) {
        if (view == null) {
            return;
        }
        if (!anim) {
            view.setAlpha(1f);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(visible ? 0f : 1f);
        view.animate().alpha(visible ? 1f : 0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }).start();
    }
}
