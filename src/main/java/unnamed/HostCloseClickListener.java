package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 搜索超时弹窗的“手动添加”：关掉弹窗和搜索页，回到手动添加
 */
public class HostCloseClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final Activity activity;

    public HostCloseClickListener(PopupWindow popupWindow, Activity activity, View contentView, SearchConfigFragment fragment) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.finish();
    }
}
