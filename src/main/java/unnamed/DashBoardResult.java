package unnamed;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

/**
 * 看板数据更新的事件
 */
public class DashBoardResult {
    private final int total;
    private final ArrayList<DashBoardBean> items;

    public DashBoardResult(int total, ArrayList<DashBoardBean> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<DashBoardBean> getItems() {
        return items;
    }
}
