/*
 * Static helpers for showing and hiding the soft keyboard through InputMethodManager, either for a
 * given EditText or for whatever view has focus in an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘 辅助类
 */

public final class KeyboardUtils {


    public static void showSoftInput(final EditText view, final Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests a forced show for the view, then also calls toggleSoftInput with the flags
        // given.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(final EditText view, final Context context) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the view's window token; flag 0 hides regardless of how the keyboard was
        // shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static boolean isSoftInputActive(Activity activity) {
        // True only when all three hold: the decor view exists, the input method manager reports
        // active, and the window has a focused view.
        return activity.getWindow().peekDecorView() != null
                && ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                && activity.getWindow().getCurrentFocus() != null;
    }


    public static void hideSoftInputFromFocus(Activity activity) {
        View v = activity.getCurrentFocus();
        // Does nothing when no view has focus, since there is then no window token to pass.
        if (v != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
