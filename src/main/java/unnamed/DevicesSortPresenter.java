package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.familydevices.bean.DeviceRoomBean;
import com.tuya.smart.familydevices.view.IFamilyDevicesView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭设备排序：读出家庭的设备和群组（按家庭顺序），保存新的顺序
 */
public class DevicesSortPresenter extends BasePresenter {
    private final IFamilyDevicesView view;
    private long homeId;

    public DevicesSortPresenter(Context context, IFamilyDevicesView view) {
        super(context);
        this.view = view;
    }

    public void getDeviceList(long homeId) {
        this.homeId = homeId;
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                view.hideLoading();
                view.updateDevices(toDeviceRoomBeans(bean));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.hideLoading();
                view.updateDevices(null);
            }
        });
    }

    public void saveDeviceOrder(List<DeviceRoomBean> devices) {
        List<DeviceAndGroupInHomeBean> list = new ArrayList<>();
        for (DeviceRoomBean bean : devices) {
            DeviceAndGroupInHomeBean item = new DeviceAndGroupInHomeBean();
            item.setBizId(bean.getId());
            item.setBizType(bean.getType());
            list.add(item);
        }
        TuyaHomeSdk.newHomeInstance(homeId).sortHome(list, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.onSaveFailure(code, error);
            }

            @Override
            public void onSuccess() {
                view.onSaveSuccess();
            }
        });
    }

    // 群组在前、设备在后，各自已按家庭顺序排好；合起来按家庭顺序排
    private List<DeviceRoomBean> toDeviceRoomBeans(HomeBean homeBean) {
        List<Object[]> items = new ArrayList<>();
        if (homeBean.getGroupList() != null) {
            for (GroupBean group : homeBean.getGroupList()) {
                RoomBean room = TuyaHomeSdk.getDataInstance().getGroupRoomBean(group.getId());
                items.add(new Object[]{group.getHomeDisplayOrder(), bean(String.valueOf(group.getId()), group.getName(), room, DeviceRoomBean.TYPE_GROUP)});
            }
        }
        if (homeBean.getDeviceList() != null) {
            for (DeviceBean device : homeBean.getDeviceList()) {
                RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.getDevId());
                items.add(new Object[]{device.getHomeDisplayOrder(), bean(device.getDevId(), device.getName(), room, DeviceRoomBean.TYPE_DEVICE)});
            }
        }
        java.util.Collections.sort(items, new java.util.Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return ((Integer) a[0]).compareTo((Integer) b[0]);
            }
        });
        List<DeviceRoomBean> result = new ArrayList<>();
        for (Object[] item : items) {
            result.add((DeviceRoomBean) item[1]);
        }
        return result;
    }

    private DeviceRoomBean bean(String id, String name, RoomBean room, int type) {
        DeviceRoomBean bean = new DeviceRoomBean();
        bean.setId(id);
        bean.setName(name);
        bean.setRoomName(room != null ? room.getName() : "");
        bean.setType(type);
        return bean;
    }
}
