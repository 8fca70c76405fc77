/*
 * Runs the wifi group device picker: candidates are loaded through the model, the starting device
 * is marked, and the list is shown with home and room names; then a new group is created or an
 * existing group's members are saved. The model posts numbered results to this presenter's
 * mHandler, and handleMessage maps them to view updates. selectDevice or selectGroup must run
 * first to set the device or group id that later calls use.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.panel.group.wifi.IGroupWifiDeviceListModel;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class WifiGroupDevicePresenter extends BasePresenter{

    private Context context;
    private IGroupDeviceListView view;
    private IGroupWifiDeviceListModel model;
    /**
     * Device the screen started from, checked after loading; it is null when a group is being
     * edited.
     */
    private String selectedDevId;
    /**
     * Target of saveDevices; it stays 0 unless selectGroup has been called.
     */
    private long selectedGroupId;
    /**
     * Left at 0 when no family service is found.
     */
    private long homeId;

    public WifiGroupDevicePresenter(Context context, IGroupDeviceListView view) {
        this.context = context;
        this.view = view;
        // The model reports its results through this presenter's mHandler, so they arrive in
        // handleMessage.
        model = new WifiGroupDeviceModel(this.context, mHandler);
        AbsFamilyService absFamilyService = (AbsFamilyService)ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            homeId = absFamilyService.getCurrentHomeId();
        }
    }

    public void selectDevice(String devId) {
        view.showLoading();
        selectedDevId = devId;

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(selectedDevId);
        if (deviceBean == null) {
            view.hideLoading();
            return;
        }
        // -1 asks for candidates without an existing group; both query paths pass an empty
        // localId.
        model.queryWifiGroupDevices(homeId, "", -1L);

    }


    public void selectGroup(long groupId) {
        view.showLoading();
        selectedGroupId = groupId;

        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(selectedGroupId);
        if (groupBean == null) {
            view.hideLoading();
            return;
        }
        // Loads candidates for the chosen group; handleMessage case 4 then fills the list.
        model.queryWifiGroupDevices(homeId, "", selectedGroupId);
    }

    public void toggleChecked(GroupDeviceDetailBean groupDeviceDetailBean) {
        groupDeviceDetailBean.setChecked(!groupDeviceDetailBean.isChecked());
        view.notifyListChanged();
    }

    public void saveDevices() {
        List<String> selectDevIds = collectCheckedIds();
        // An empty selection only shows a toast, and nothing is sent to the model.
        if (hasSelection(selectDevIds)) {
            view.showLoading();
            model.saveDevicesToWifiGroup(homeId, selectDevIds, selectedGroupId);
        }
    }

    public void createGroup(String name) {
        List<String> selectDevIds = collectCheckedIds();
        if (hasSelection(selectDevIds)) {
            view.showLoading();
            model.createWifiGroup(homeId, name, selectDevIds);
        }
    }

    /**
     * Shows the "no devices selected" toast when the list is null or empty and returns false.
     */
    private boolean hasSelection(List<String> selectDevIds) {
        if (null == selectDevIds || selectDevIds.size() < 1) {
            ToastUtil2.showLongToast(context, R.string.group_add_no_devices_selected);
            return false;
        }
        return true;
    }

    private List<String> collectCheckedIds() {
        List<String> selectedIds = new ArrayList<>();
        for (GroupDeviceDetailBean bean : view.getDeviceList()) {
            if (bean.isChecked()) {
                selectedIds.add(bean.getDeviceBean().getDevId());
            }
        }
        return selectedIds;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // errors of create, query and save
            case 1:
            case 3:
            case 5:
                ToastUtil2.showShortToast(context, ((Result) msg.obj).getError());
                view.hideLoading();
                break;
            // group created
            case 2:
                view.hideLoading();
                // msg.obj holds a Result whose payload is the new group's id, as passed on by the
                // model.
                Long id = (Long) ((Result) msg.obj).getObj();
                onGroupCreated(id);
                break;
            // devices loaded
            case 4:
                view.hideLoading();
                // The payload is the candidate list from the model's query, handed on to
                // onDevicesLoaded.
                List<GroupDeviceBean> onDevice = (List<GroupDeviceBean>) ((Result) msg.obj).getObj();
                onDevicesLoaded(onDevice);
                break;
            // devices saved
            case 6:
                view.hideLoading();
                finishWithEvent();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void finishWithEvent() {
        view.finishActivity();
        // Listeners on the SDK event bus receive GroupDevicesSavedEvent once the save has
        // succeeded.
        TuyaSmartSdk.getEventBus().post(new GroupDevicesSavedEvent());
    }

    /**
     * Marks the starting device as checked, then wraps each bean with its home and room names in
     * server order; unlike the other device list there is no online-first sort and no online flag.
     * If the home is not cached the view gets an empty list.
     */
    private void onDevicesLoaded(List<GroupDeviceBean> onDevice) {
        if (null == onDevice) {
            return;
        }
        for (GroupDeviceBean bean : onDevice) {
            if (bean == null) {
                continue;
            }
            if (bean.getDeviceBean().getDevId().equals(selectedDevId)) {
                bean.setChecked(true);
            }
        }
        List<GroupDeviceDetailBean> sortedDevList = new ArrayList<>();
        if (onDevice != null && onDevice.size() > 0) {
            ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
            HomeBean homeBean = tuyaHome.getHomeBean();
            if (null != homeBean) {
                for (GroupDeviceBean gdb : onDevice) {
                    GroupDeviceDetailBean gddb = new GroupDeviceDetailBean();
                    gddb.setChecked(gdb.isChecked());
                    gddb.setDeviceBean(gdb.getDeviceBean());
                    gddb.setProductId(gdb.getProductId());
                    gddb.setBelongHomeName(homeBean.getName());
                    RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(gdb.getDeviceBean().getDevId());
                    if (null != roomBean) {
                        String roomName = roomBean.getName();
                        gddb.setBelongRoomName(roomName);
                    }

                    sortedDevList.add(gddb);
                }
            }
        }
        view.updateDeviceList(sortedDevList);
    }

    /**
     * Closes the screen, then notifies the device service dispatcher and the data context of the
     * new group.
     */
    private void onGroupCreated(long resultGroupId) {
        view.finishActivity();

        DeviceServiceDispatcher.onGroupAdd(resultGroupId);
        DataContext.refresh();
        DataContext.onGroupAdded(resultGroupId);
    }
}
