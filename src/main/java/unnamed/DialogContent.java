package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

import java.lang.ref.WeakReference;

/**
 * 对话框的内容区：由布局或现成的 View 构成，给出用户选的值，接收设备上报的值
 */
public abstract class DialogContent {
    protected WeakReference<Context> contextRef;
    protected View contentView;
    protected View view;
    protected Dialog dialog;

    public DialogContent(Context context, int layoutId, View view) {
        contextRef = new WeakReference<>(context);
        if (layoutId != -1) {
            contentView = View.inflate(context, layoutId, null);
        } else {
            contentView = view;
        }
        this.view = contentView;
    }

    public View getDialogView(Dialog dialog) {
        this.dialog = dialog;
        return contentView;
    }

    /** 用户当前选的值 */
    public Object getValue() {
        return null;
    }

    /** 设备上报的新值 */
    public void setValue(Object value, IDpParseBean dpParseBean) {
    }

    /** 对话框某页收到设备上报 */
    public void bindDpValue(Object dpValue, IDpParseBean parseBean) {
        setValue(dpValue, parseBean);
    }
}
