package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * 对话框的底部按钮区：由布局构成，点击时把内容区的值交给监听
 */
public abstract class DialogButtons {
    protected View view;
    protected BooleanConfirmAndCancelListener listener;
    protected DialogContent content;
    protected Dialog dialog;

    public DialogButtons(Context context, int layoutId, BooleanConfirmAndCancelListener listener) {
        this.view = View.inflate(context, layoutId, null);
        this.listener = listener;
    }

    public View getDialogView(Dialog dialog) {
        this.dialog = dialog;
        return view;
    }

    public void setContent(DialogContent content) {
        this.content = content;
    }
}
