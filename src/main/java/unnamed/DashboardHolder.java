package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页上的看板（天气、传感器卡片）
 */
public class DashboardHolder {

    private final DashBoardView dashBoardView;

    public DashboardHolder(Activity activity) {
        dashBoardView = new DashBoardView(activity);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return dashBoardView.createView(inflater, container, attachToRoot);
    }

    /** 加载家庭的看板 */
    public void setHomeId(long homeId) {
        if (homeId != 0) {
            dashBoardView.refreshDashBoard(homeId, 10, null);
        }
    }

    public void onDestroy() {
        dashBoardView.destroy();
    }
}
