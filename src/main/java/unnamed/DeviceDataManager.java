/*
 * Adapts home devices to the generic home-list item handling of AbsHomeDataManager. Each
 * Object-typed override casts its argument to DeviceBean and forwards it to a typed helper, so the
 * base class stays unaware of device details. Every lookup starts from getDataList, which rebuilds
 * a fresh list of the current home's owned devices followed by its shared devices. Online state,
 * status tips and BLE badges are derived from the device's Bluetooth, mesh and Wi-Fi flags.
 * Callers also read the `listener` and `deviceService` fields from the base class.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.sdk.bluemesh.mesh.utils.ParseMeshUtils;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceDataManager extends AbsHomeDataManager {

    @Override
    public Object getItemById(String itemTag){
        return findDeviceByKey(itemTag);
    }

    @Override
    public String getCacheKey(Object itemData){
        return getDeviceKey((DeviceBean) itemData);
    }

    @Override
    protected void fillUiBean(HomeItemUIBean sweepUIBean, Object itemData){
        fillRoomBelong(sweepUIBean, (DeviceBean) itemData);
    }

    @Override
    protected void fillDpUiBean(Object itemData, IClientParseBean clientParseBean, HomeItemUIBean sweepUIBean){
        applyParseBean((DeviceBean) itemData, clientParseBean, sweepUIBean);
    }

    @Override
    protected void updateStatusTip(Object itemData, HomeItemUIBean sweepUIBean){
        fillDeviceStatusTip((DeviceBean) itemData, sweepUIBean);
    }

    @Override
    public String getItemId(Object itemData){
        return getDeviceTitleOf((DeviceBean) itemData);
    }

    @Override
    public Object toItem(Object itemId){
        return findDeviceById(itemId);
    }

    /**
     * The cast argument makes Java choose the more specific getErrorCode(DeviceBean) overload, so
     * this does not call itself; getIconUrl and isShared rely on the same overload choice.
     */
    @Override
    protected long getErrorCode(Object itemData){
        return getErrorCode((DeviceBean)itemData);
    }

    @Override
    protected boolean isOnline(Object itemData){
        return isDeviceOnline((DeviceBean)itemData);
    }

    @Override
    protected boolean isUpdating(Object itemData){
        return hasUpgradeReady((DeviceBean)itemData);
    }

    @Override
    protected boolean isShared(Object itemData){
        return isShared((DeviceBean)itemData);
    }

    @Override
    protected String getTitle(Object itemData){
        return getDeviceName((DeviceBean)itemData);
    }

    @Override
    protected int getRoomSortId(Object itemData){
        return getDisplayOrder((DeviceBean)itemData);
    }

    @Override
    protected int getClientSortId(Object itemData){
        return getHomeDisplayOrder((DeviceBean)itemData);
    }

    @Override
    protected long getActiveTime(Object itemData){
        return getDeviceTime((DeviceBean)itemData);
    }

    @Override
    protected String getIconUrl(Object itemData){
        return getIconUrl((DeviceBean)itemData);
    }

    @Override
    protected boolean isLinkIdRequired(Object itemData){
        return isHidden((DeviceBean)itemData);
    }

    @Override
    protected boolean isSwitchUpdateNeeded(Object itemData){
        return isBleMesh((DeviceBean)itemData);
    }

    @Override
    protected boolean isDataLegal(Object itemData){
        return isLegal((DeviceBean)itemData);
    }

    @Override
    protected String getCategory2(Object itemData){
        return getCategory3((DeviceBean)itemData);
    }

    @Override
    protected BleOnlineStatus getBleOnlineStatus(Object itemData){
        return getOnlineStatus((DeviceBean)itemData);
    }

    @Override
    protected IClientParseBean getClientParseBean(Object itemData){
        return getParseBean((DeviceBean)itemData);
    }

    @Override
    protected IClientParseBean getDpClientParseBean(Object itemData){
        return getParseBeanByDevId((DeviceBean)itemData);
    }

    /**
     * A new CopyOnWriteArrayList is built on each call, so later SDK changes never show up in a
     * list a caller is already holding. If the current home id resolves to no HomeBean, the result
     * is empty and every lookup below returns null.
     */
    @Override
    public List<DeviceBean> getDataList() {
        List<DeviceBean> allList = new CopyOnWriteArrayList<>();
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(familyService.getCurrentHomeId());
        if(homeBean != null) {
            allList.addAll(homeBean.getDeviceList());
            allList.addAll(homeBean.getSharedDeviceList());
        }
        return allList;
    }

    protected long getErrorCode(DeviceBean bean) {
        return bean.getErrorCode();
    }

    // 当前设备是否存在
    public DeviceBean findDeviceById(Object itemId) {
        // String.valueOf turns a Long or Integer id into its text form, and turns null into
        // "null", which then simply matches no device. Each listed device must have a non-null
        // devId, because equals is called on it.
        String id = String.valueOf(itemId);
        for (DeviceBean deviceBean: getDataList()) {
            if (deviceBean.getDevId().equals(id)) {
                return deviceBean;
            }
        }
        return null;
    }



    public String getDeviceKey(DeviceBean deviceBean) {
        return DeviceGroupTags.getDeviceTag(deviceBean);
    }

    @Override
    public List<String> getIdList() {
        List<String> idList = new ArrayList<>();
        for (DeviceBean deviceBean: getDataList()) {
            idList.add(getDeviceKey(deviceBean));
        }
        return idList;
    }

    private static boolean hasLowPowerAttr(DeviceBean deviceBean) {
        // Tests bit value 4096 of the product attribute mask; a device with no product bean never
        // has it.
        return deviceBean.getProductBean() != null && (deviceBean.getProductBean().getAttribute() & 4096) != 0;
    }


    private static boolean isMeshVendor04(DeviceBean mDevice) {
        // The vendor id is used only if it has exactly four characters. Its fourth and first
        // characters are joined in that order, so "ABCD" gives "DA", and the result is compared
        // with "04".
        if (!TextUtils.isEmpty(mDevice.getCategory())) {
            String id = ParseMeshUtils.getDeviceMainVenderId(mDevice.getCategory());
            if (!TextUtils.isEmpty(id) && id.length() == 4) {
                id = id.substring(3, 4) + id.substring(0, 1);
                if (TextUtils.equals(id, "04")) {
                    return true;
                }
            }
        }
        return false;
    }


    private static boolean isWifiProductDevice(DeviceBean deviceBean) {
        // Holds when the same attribute bit as hasLowPowerAttr is set and the device is also a
        // Wi-Fi device.
        return deviceBean.getProductBean() != null && (deviceBean.getProductBean().getAttribute() & 4096) != 0 && deviceBean.isWifiDevice();
    }


    private static boolean isParentOnline(DeviceBean deviceBean) {
        // True only when the parent is found in the SDK cache and is online, and this child is
        // also cloud-online. A device with no parent id counts as offline.
        if (!TextUtils.isEmpty(deviceBean.getParentId())) {
            DeviceBean parentDev = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
            return parentDev != null && parentDev.getIsOnline() && deviceBean.isCloudOnline();
        }
        return false;
    }

    protected boolean isDeviceOnline(DeviceBean deviceBean) {
        // Plain devices use their own online flag. A Bluetooth or mesh product without Wi-Fi
        // always counts as online here, and a BLE-mesh-Wi-Fi device uses its cloud state.
        if (!deviceBean.isBluetooth() && !deviceBean.isBleMesh()) {
            return deviceBean.getIsOnline();
        } else {
            if (deviceBean.getProductBean() == null || !deviceBean.getProductBean().hasWifi()) {
                return true;
            }
            if (deviceBean.isBleMeshWifi()) {
                return deviceBean.isCloudOnline();
            }
            return deviceBean.getIsOnline();
        }
    }

    /**
     * True as soon as any non-null upgrade entry has status 2. A null bean, a null list or an
     * empty list gives false.
     */
    protected boolean hasUpgradeReady(DeviceBean deviceBean) {
        if (deviceBean != null) {
            List<DeviceBean.DevUpgradeStatus> devUpgradeStatus = deviceBean.getDevUpgradeStatus();
            if (devUpgradeStatus != null && devUpgradeStatus.size() > 0) {
                for (DeviceBean.DevUpgradeStatus status : devUpgradeStatus) {
                    if (status != null && status.getUpgradeStatus() == 2) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    protected String getIconUrl(DeviceBean deviceBean) {
        return deviceBean.getIconUrl();
    }

    protected void fillDeviceStatusTip(DeviceBean deviceBean, HomeItemUIBean uiBean) {
        // Branches are checked in order. An offline Bluetooth device gets the Bluetooth-off tip
        // first, then the location tip, then the generic offline tip. A mesh device without Wi-Fi
        // gets its mesh text. A Wi-Fi product with the low-power bit gets an empty tip.
        if(deviceBean.isBluetooth() && !uiBean.isOnline()) {
            if (! listener.isBluetoothEnabled()) {
                uiBean.setStatusTip(ServiceLocator.getAppContext().getResources().getString(R.string.bluetooth_off));
            } else if (! listener.isLocationEnabled()) {
                uiBean.setStatusTip(ServiceLocator.getAppContext().getResources().getString(R.string.ty_gprs_locate));
            } else {
                uiBean.setStatusTip(ServiceLocator.getAppContext().getResources().getString(R.string.device_bluetooth_offline));
            }
        }else if(deviceBean.isBleMesh() && !deviceBean.isBleMeshWifi()) {
            uiBean.setStatusTip(getMeshStatusText(deviceBean));
        }else if(isWifiProductDevice(deviceBean)) {
            uiBean.setStatusTip("");
        }else {
            // Calls the base class version on purpose, since this.updateStatusTip would route back
            // into this method and recurse.
            super.updateStatusTip(deviceBean, uiBean);
        }
    }

    private String getMeshStatusText(DeviceBean deviceBean) {
        // The base text favours local online, then cloud online, then offline. A low-power device
        // overrides it below.
        String status=deviceBean.getIsLocalOnline() ? ServiceLocator.getAppContext().getText(R.string.ty_mesh_ble_status_local_online).toString():
                deviceBean.getIsOnline() ? ServiceLocator.getAppContext().getText(R.string.ty_mesh_ble_status_cloud_online).toString() : ServiceLocator.getAppContext().getText(R.string.ty_mesh_ble_status_offline).toString();

        if(hasLowPowerAttr(deviceBean)) {
            L.d("DevDataManager",System.currentTimeMillis()+"  "+(System.currentTimeMillis()- deviceBean.getDpMaxTime()));
            // 1000*60*60*24 is 86,400,000 ms. A low-power device whose newest data point is no
            // older than that is shown with a low-power text; otherwise it is shown as abnormal.
            if(System.currentTimeMillis()- deviceBean.getDpMaxTime() <= (1000*60*60*24)) {
                status=ServiceLocator.getAppContext().getString(R.string.ty_mesh_ble_lowpower_state);
                try{
                    // Reads data point "100" as an Integer. For example, 0 gives the no-state
                    // text, 7 gives the low-power text, and 55 keeps the low-power state text. A
                    // non-Integer value throws inside the try, and the low-power state text stays.
                    Integer value=(Integer)deviceBean.getDps().get("100");
                    if(value!=null){
                        if (value <= 10) {
                            status = value == 0 ? ServiceLocator.getAppContext().getString(R.string.bluemesh_lowpower_no_state) : ServiceLocator.getAppContext().getString(R.string.low_power);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                status=ServiceLocator.getAppContext().getString(R.string.state_abnormal);
            }
        }
        return status;
    }

    /**
     * A null bean sorts as 0 here and in getHomeDisplayOrder.
     */
    protected int getDisplayOrder(DeviceBean deviceBean) {
        return deviceBean != null ? deviceBean.getDisplayOrder() : 0;
    }


    protected int getHomeDisplayOrder(DeviceBean deviceBean) {
        return deviceBean != null ? deviceBean.getHomeDisplayOrder() : 0;
    }

    protected boolean isShared(DeviceBean deviceBean) {
        return deviceBean.getIsShare();
    }

    protected String getDeviceName(DeviceBean deviceBean) {
        return deviceBean != null ? deviceBean.getName() : "";
    }

    protected long getDeviceTime(DeviceBean deviceBean) {
        return deviceBean.getTime();
    }


    public DeviceBean findDeviceByKey(String deviceTag) {
        // Rejects null and non-device tags before extracting the id, so a group tag never matches
        // a device. TextUtils.equals also tolerates a null devId.
        if(deviceTag == null || !isValidKey(deviceTag)) return null;
        String deviceId = DeviceGroupTags.extractDeviceId(deviceTag);
        for (DeviceBean deviceBean: getDataList()) {
            if (TextUtils.equals(deviceId, deviceBean.getDevId())) {
                return  deviceBean;
            }
        }
        return null;
    }

    protected void fillRoomBelong(HomeItemUIBean deviceUiBean, DeviceBean deviceBean) {
        // With no current home the UI bean is left untouched, including any earlier room list.
        if(listener.getCurrentHome() == null) return;

        deviceUiBean.getRoomBelongList().clear();
        boolean needSetDefault = true;
        // A device found in several rooms adds every one of those room ids to the list, but the
        // displayed room name ends up as the last matching room's name.
        for(RoomBean roomBean : listener.getCurrentHome().getHomeBean().getRooms()) {
            boolean bDevInRoom = false;
            for(DeviceBean devBean : roomBean.getDeviceList()){
                if(devBean.getDevId().equals(deviceBean.getDevId())){
                    bDevInRoom = true;
                    break;
                }
            }
            if(bDevInRoom) {
                needSetDefault = false;
                deviceUiBean.getRoomBelongList().add(roomBean.getRoomId());
                deviceUiBean.setRoomBelong(roomBean.getName());
            }
        }

        // 没在任何房间则显示默认房间名称
        if(needSetDefault) {
            deviceUiBean.setRoomBelong("");
        }
    }

    public boolean isValidKey(String tag) {
        return DeviceGroupTags.isDeviceTag(tag);
    }

    public Object decodeKey(String key) {
        return DeviceGroupTags.extractDeviceId(key);
    }

    protected IClientParseBean getParseBean(DeviceBean deviceBean) {
        // Both parse-bean lookups return null while deviceService is unset. This one parses the
        // bean, while getParseBeanByDevId looks up an existing result by devId.
        if (deviceService != null) {
            return deviceService.parseDevice(deviceBean);
        }
        return null;
    }

    /**
     * The device itself is not used; only the parse bean drives the switch, data-point and sensor
     * fields.
     */
    protected void applyParseBean(DeviceBean deviceBean, IClientParseBean parseBean, HomeItemUIBean deviceUiBean) {
        fillSwitchAndDp(parseBean, deviceUiBean);
        fillSensorUiBeans(parseBean, deviceUiBean);
    }

    protected IClientParseBean getParseBeanByDevId(DeviceBean deviceBean) {
        if (deviceService != null) {
            return deviceService.findParseBeanByDevId(deviceBean.getDevId());
        }
        return null;
    }

    public String getDeviceTitleOf(DeviceBean deviceBean) {
        return DeviceGroupTags.getDeviceId(deviceBean);
    }

    protected boolean isHidden(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return true;
        }
        // 蓝牙设备需检查是否在线
        return deviceBean.isBluetooth() && !deviceBean.isVirtual() && !isBleOnlineChecked(deviceBean);
    }

    protected boolean isBleMesh(DeviceBean deviceBean) {
        return (deviceBean == null || !deviceBean.isBleMesh() ? false : true);
    }

    private boolean isBleOnlineChecked(DeviceBean deviceBean) {
        // The && chain short-circuits, so the BleHelper query runs only when Bluetooth and
        // location are both enabled.
        if(deviceBean.isBluetooth() && listener.isBluetoothEnabled() && listener.isLocationEnabled() && BleHelper.INSTANCE.queryBLEDevOnlineStatus(deviceBean.getDevId())) {
            return true;
        }
        return false;
    }


    protected boolean isLegal(DeviceBean deviceBean) {
        boolean isDataLegal = false;
        if (deviceBean != null) {
            // A device is accepted when it has a non-empty name or a non-empty icon URL. Rejected
            // devices are logged with their id, name and icon.
            isDataLegal = !TextUtils.isEmpty(deviceBean.getName()) || !TextUtils.isEmpty(deviceBean.getIconUrl());
            if (!isDataLegal) {
                L.e("DevDataManager", "isDataLegal getDevId " +
                        deviceBean.getDevId() +
                        "getName " + deviceBean.getName() +
                        " getIconUrl " + deviceBean.getIconUrl());
            }
        } else {
            L.e("DevDataManager", "isDataLegal data is null!!");
        }
        return isDataLegal;
    }

    protected String getCategory3(DeviceBean deviceBean) {
        if (deviceBean != null && deviceBean.getProductBean() != null) {
            return deviceBean.getProductBean().getCategory();
        }
        return null;
    }

    protected BleOnlineStatus getOnlineStatus(DeviceBean deviceBean) {
        // isDeviceOnline is computed first, but the two checks below can still return INVISIBLE.
        // That happens for devices that are neither Bluetooth nor mesh, and for any product with
        // Wi-Fi.
        boolean isDeviceOnline = false;
        if (deviceBean.isBluetooth()) {
            isDeviceOnline = deviceBean.getIsOnline();
        } else if (deviceBean.isBleMesh()) {
            // For mesh devices, the low-power bit always counts as online. A vendor match then
            // defers to isParentOnline, and a mesh-Wi-Fi device uses its cloud state.
            if (hasLowPowerAttr(deviceBean)) {
                isDeviceOnline = true;
            } else if (isMeshVendor04(deviceBean)) {
                isDeviceOnline = isParentOnline(deviceBean);
            } else if (deviceBean.isBleMeshWifi()) {
                isDeviceOnline = deviceBean.isCloudOnline();
            } else {
                isDeviceOnline = deviceBean.getIsOnline();
            }
        }

        if (!deviceBean.isBluetooth() && !deviceBean.isBleMesh()) {
            return BleOnlineStatus.INVISIBLE;
        }
        if (deviceBean.getProductBean() != null && deviceBean.getProductBean().hasWifi()) {
            return BleOnlineStatus.INVISIBLE;
        }
        return isDeviceOnline ? BleOnlineStatus.BLE_ONLINE : BleOnlineStatus.BLE_OFFLINE;
    }
}
