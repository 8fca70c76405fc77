package unnamed;

import com.tuya.smart.scene.R;

/**
 * 标题栏上的图标按钮
 */
public enum MenuIcon {
    VOICE(R.drawable.scene_menu_voice),
    IPC(R.drawable.scene_menu_ipc),
    ADD_PRIMARY_COLOR(R.drawable.scene_menu_add),
    BACK(R.drawable.scene_menu_back);

    private final int resId;

    MenuIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
