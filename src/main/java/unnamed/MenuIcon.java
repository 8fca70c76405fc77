package unnamed;

import com.tuya.smart.scene.R;

/**
 * 标题栏上的图标按钮
 */
public enum MenuIcon {
    VOICE(R.drawable.scene_menu_voice, R.string.auto_test_homepage_speech),
    IPC(R.drawable.scene_menu_ipc, 0),
    ADD_PRIMARY_COLOR(R.drawable.scene_menu_add, R.string.ty_config),
    BACK(R.drawable.scene_menu_back, R.string.action_back);

    private final int resId;
    /** 图标旁的文字 */
    private final int labelId;

    MenuIcon(int resId, int labelId) {
        this.resId = resId;
        this.labelId = labelId;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getResId() {
        return resId;
    }
}
