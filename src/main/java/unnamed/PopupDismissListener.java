package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗关闭：去掉背后页面的压暗
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final Activity activity;

    public PopupDismissListener(Activity activity, View contentView, SearchConfigFragment fragment) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ViewDimUtils.clearDim((ViewGroup) activity.getWindow().getDecorView());
    }
}
