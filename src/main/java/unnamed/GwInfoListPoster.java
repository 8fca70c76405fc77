/*
 * Static helper that wraps a gateway info list in a GwInfoListEvent and posts it through the
 * inherited ConfigFlowController post.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwInfoListPoster extends ConfigFlowController {
    public static void postGwInfoList(List<GwInfoBean> list) {
        post(new GwInfoListEvent(list));
    }
}
