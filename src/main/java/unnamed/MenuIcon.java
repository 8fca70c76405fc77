package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;

import com.tuya.smart.scene.R;

/**
 * 标题栏上的图标按钮
 */
public enum MenuIcon {
    VOICE(R.drawable.scene_menu_voice, R.string.auto_test_homepage_speech),
    IPC(R.drawable.scene_menu_ipc, 0),
    ADD_PRIMARY_COLOR(R.drawable.scene_menu_add, R.string.ty_config),
    BACK(R.drawable.scene_menu_back, 0);

    private final int resId;
    /** 图标旁的文字 */
    private final int labelId;

    MenuIcon(int resId, int labelId) {
        this.resId = resId;
        this.labelId = labelId;
    }

    /** 图标按钮旁的文字：加在标题栏里，排在图标左边 */
    public void addLabelTo(Toolbar toolbar) {
        TextView label = new TextView(toolbar.getContext());
        label.setText(labelId);
        int space = (int) (8 * toolbar.getResources().getDisplayMetrics().density);
        label.setPadding(space, 0, space / 2, 0);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        label.setLayoutParams(params);
        toolbar.addView(label);
    }

    public int getResId() {
        return resId;
    }
}
