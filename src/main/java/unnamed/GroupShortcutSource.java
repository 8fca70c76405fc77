/*
 * Supplies a home's groups to the widget data manager and keeps only those whose product declares
 * a switch data point. Each kept group is wrapped in a GroupWidgetOperator that shares the
 * manager's update listener.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class GroupShortcutSource extends AbsDataManager<GroupBean> {

    public GroupShortcutSource(OnUpdateListener listener) {
        super(listener);
    }

    @Override
    List<GroupBean> getDevices(HomeBean homeBean) {
        return homeBean.getGroupList();
    }

    @Override
    List<GroupBean> filterShortcuts(List<GroupBean> devices) {
        List<GroupBean> result = new ArrayList<>();
        for (GroupBean config : devices) {
            // Groups whose product bean is not in the SDK data cache get null here and are
            // dropped, not kept.
            ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(config.getProductId());
            if (productBean != null && isSwitchProduct(productBean)) {
                result.add(config);
            }
        }
        return result;
    }

    private boolean isSwitchProduct(ProductBean productBean) {
        // A switch dp id above zero counts as a switch: 1 keeps the group, while 0 or a negative
        // value drops it.
        return productBean.getShortcut().getSwitchDp() > 0;
    }

    @Override
    String getId(GroupBean data) {
        return String.valueOf(data.getId());
    }

    @Override
    WidgetOperator createOperator(GroupBean groupBean) {
        return new GroupWidgetOperator(groupBean, listener);
    }

}
