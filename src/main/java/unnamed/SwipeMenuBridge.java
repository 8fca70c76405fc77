package unnamed;

import android.widget.PopupWindow;

/**
 * 被点的侧滑菜单项：哪一侧（-1 右侧，1 左侧）、哪一项、列表中的位置；可关闭菜单
 */
public class SwipeMenuBridge {
    private final PopupWindow menu;
    private final int direction;
    private final int adapterPosition;
    private final int position;

    public SwipeMenuBridge(PopupWindow menu, int direction, int adapterPosition, int position) {
        this.menu = menu;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public void closeMenu() {
        menu.dismiss();
    }

    public int getDirection() {
        return direction;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getPosition() {
        return position;
    }
}
