package unnamed;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

public final class HomeItemSwitchHelper {

    /** 有开关 dp 的设备显示开关按钮 */
    public static boolean isSwitchVisible(HomeItemUIBean itemBean) {
        return itemBean.getSwitchStatus() == 1 || itemBean.getSwitchStatus() == 2;
    }
}
