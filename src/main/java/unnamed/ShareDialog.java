package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 分享弹框：在底部弹出，点外面关闭
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
