package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框顶部的标题和其下的说明
 */
public class DialogTitleMessage extends DialogTitle {
    private final LinearLayout view;

    public DialogTitleMessage(Context context, String title, String message, boolean centered) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(48, 48, 48, 24);
        int gravity = centered ? Gravity.CENTER : Gravity.START;
        TextView titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(gravity);
        titleView.setText(title);
        TextView messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setGravity(gravity);
        messageView.setText(message);
        view.addView(titleView);
        view.addView(messageView);
    }

    @Override
    public View getView() {
        return view;
    }
}
