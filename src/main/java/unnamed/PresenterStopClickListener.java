package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 搜索超时弹窗的“重试”：关掉弹窗，停止这次搜索并重新搜索
 */
public class PresenterStopClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final SearchConfigFragment fragment;

    public PresenterStopClickListener(PopupWindow popupWindow, Activity activity, View contentView, SearchConfigFragment fragment) {
        this.popupWindow = popupWindow;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.reload();
    }
}
