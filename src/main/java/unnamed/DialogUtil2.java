package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * 底部弹出的对话框，内容为给定的 view
 */
public class DialogUtil2 {

    public static Dialog createDialog(Context context, View view, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
