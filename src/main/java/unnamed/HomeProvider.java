package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * 当前家庭
 */
public class HomeProvider {

    /** 当前选中的家庭，没有时为 null */
    public HomeBean getCurrentHomeBean() {
        long homeId = FamilyHomeIds.getCurrentHomeId();
        if (homeId == 0) {
            return null;
        }
        return TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
    }
}
