/*
 * Binds one group to a widget tile by holding an SDK group instance, publishing switch commands
 * through it and listening for its data point and info pushes. Pushed dps go through the base
 * class's onDpsReceived, which notifies the shared listener only when the switch value changes.
 * update2 either rebinds the SDK instance or only refreshes the cached bean and operate bean.
 * checkAvailable re-reads the group from the current home instead of trusting the cached copy.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.luncherwidget.operater.bean.DeviceOperateBean;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.List;
import java.util.Map;

public class GroupWidgetOperator extends WidgetOperator<GroupBean> {

    /**
     * SDK handle for the current group id; bindGroup replaces it, and update2 destroys the old one
     * first when the member count changes.
     */
    private ITuyaGroup group;

    private IGroupListener groupListener = new IGroupListener() {

        @Override
        public void onDpUpdate(long groupId, String dps) {
            onDpsReceived(dps);
        }

        @Override
        public void onGroupInfoUpdate(long groupId) {
            if (listener != null) {
                listener.onOnlineStatusChanged(getId2(), true);
            }
        }

        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> map) {

        }

        @Override
        public void onGroupRemoved(long groupId) {

        }
    };


    /**
     * The base constructor has already built the operate bean from configBean; bindGroup then
     * creates the SDK instance, refreshes that bean and registers the listener.
     */
    public GroupWidgetOperator(GroupBean configBean, OnUpdateListener listener) {
        super(configBean, listener);
        bindGroup(configBean);
    }

    @Override
    public String getName2() {
        return getData().getName();
    }

    @Override
    public String getIconUrl2() {
        return getData().getIconUrl();
    }

    @Override
    public String getId2() {
        return String.valueOf(getData().getId());
    }

    @Override
    public void update2(GroupBean data) {
        // A changed member count, e.g. 3 devices before and 4 now, tears down the old SDK instance
        // and binds a new one; equal counts only swap the cached bean. Both paths leave the data
        // and operate bean updated.
        if (!hasSameDeviceCount(data)) {
            group.unRegisterGroupListener();
            group.onDestroy();
            bindGroup(data);
        } else {
            setData(data);
            ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(data.getProductId());
            getOperateBean().update(productBean, data.getDps());
        }

    }

    @Override
    void publishDps(String dps, IResultCallback resultCallback) {
        L.d("TuyaWidgeGroupOperator", "publishDps " + dps);
        group.publishDps(dps, resultCallback);
    }

    @Override
    public boolean isOnline() {
        // Online here means GroupFilter accepts the cached group bean, not a flag pushed by the
        // SDK.
        return GroupFilter.isGroupAllowed(getData());
    }

    @Override
    boolean checkAvailable() {
        // Without a family service or current home bean, a toggle is refused.
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        if (service == null || service.getCurrentHome() == null || service.getCurrentHome().getHomeBean() == null) {
            return false;
        }
        List<GroupBean> groupList = service.getCurrentHome().getHomeBean().getGroupList();
        GroupBean groupBean = null;
        // The loop does not break, so if the id occurred twice the last match would win.
        for (GroupBean bean : groupList) {
            if (bean.getId() == getData().getId()) {
                groupBean = bean;
            }
        }

        if (groupBean == null) return false;
        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
        // A group with no member devices cannot be toggled.
        if (deviceBeans == null || deviceBeans.size() < 1) {
            L.e("TuyaWidgeGroupOperator", "none device in group.");
            return false;
        }
        boolean isGroupOnline = GroupFilter.isGroupAllowed(groupBean);
        if (!isGroupOnline) {
            L.e("TuyaWidgeGroupOperator", "none device online in group.");
            return false;
        }
        return true;
    }


    @Override
    String buildToggleDps(boolean isOpen) {
        if (getOperateBean().getSwitchDpOperateBean() != null) {
            // request the switch state that was asked for
            return getOperateBean().getSwitchDpOperateBean().getDps(isOpen);
        }
        return null;
    }

    @Override
    DeviceOperateBean createOperateBean(GroupBean data) {
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(data.getProductId());
        return new DeviceOperateBean(productBean, data.getDps());
    }

    private void bindGroup(GroupBean data) {
        group = TuyaHomeSdk.newGroupInstance(data.getId());
        setData(data);
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(data.getProductId());
        getOperateBean().update(productBean, data.getDps());
        registerListener();
    }

    private boolean hasSameDeviceCount(GroupBean data) {
        // A null device list counts as 0, so null and an empty list compare as the same count.
        int count = getData().getDeviceBeans() != null ? getData().getDeviceBeans().size() : 0;
        int currentCount = data.getDeviceBeans() != null ? data.getDeviceBeans().size() : 0;
        return count == currentCount;
    }

    /**
     * Must run after group is assigned, which bindGroup ensures by calling it last.
     */
    void registerListener() {
        group.registerGroupListener(groupListener);
    }
}
