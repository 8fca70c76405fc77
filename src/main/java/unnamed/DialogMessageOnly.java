package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 对话框顶部只有一段文字
 */
public class DialogMessageOnly extends DialogTitle {
    private final TextView view;

    public DialogMessageOnly(Context context, String message, boolean centered) {
        view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(48, 48, 48, 24);
        view.setTextSize(16);
        view.setGravity(centered ? Gravity.CENTER : Gravity.START);
        view.setText(message);
    }

    @Override
    public View getView() {
        return view;
    }
}
