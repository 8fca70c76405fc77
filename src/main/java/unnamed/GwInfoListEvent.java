/*
 * Event object carrying a list of gateway info beans; it keeps the given list reference and is
 * posted by GwInfoListPoster.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwInfoListEvent {
    private List<GwInfoBean> gwInfoList;

    public GwInfoListEvent(List<GwInfoBean> gwInfoList) {
        this.gwInfoList = gwInfoList;
    }

    public List<GwInfoBean> getGwInfoList() {
        return gwInfoList;
    }
}
