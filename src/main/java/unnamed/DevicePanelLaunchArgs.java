/*
 * Builds the launch bundle for a device panel from the hosting activity's intent extras, the
 * cached device, the current home and room, and the network state, and reacts to bus events while
 * the panel is open. The constructor reads the intent and then registers on the SDK event bus, and
 * onDestroy unregisters. The context is cast to Activity, and to ReactBaseActivity when scene
 * events are forwarded to the React Native side.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.bean.DeviceLaunchOption;
import com.tuya.smart.panel.reactnative.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.event.PageCloseEvent;

public class DevicePanelLaunchArgs extends BaseLaunchArgs implements PageCloseEvent {
    protected final Context context;
    protected String devId;
    protected boolean virtualDevice;
    protected long groupId;

    /**
     * context must be an Activity, because loadIntentExtras and the close handler cast it without
     * a check.
     */
    public DevicePanelLaunchArgs(Context context, String devId) {
        this.context = context;
        this.devId = devId;
        loadIntentExtras();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * 从启动 Intent 读取虚拟设备标记和群组 id
     */
    protected void loadIntentExtras() {
        // This runs from the constructor, so an override in a subclass executes before that
        // subclass's own fields are assigned.
        this.virtualDevice = ((Activity) context).getIntent().getBooleanExtra("isVDevice", false);
        this.groupId = ((Activity) context).getIntent().getLongExtra("extra_group_id", -1);
    }

    /**
     * 构建面板启动参数
     *
     * @return 启动参数 Bundle
     */
    @Override
    public Bundle buildLaunchBundle() {
        // Virtual devices come from DeviceCache and others from the home SDK's data. If neither
        // lookup finds the device, the bundle carries only the network type and the
        // universal-panel flag.
        DeviceBean deviceBean;
        if (virtualDevice) {
            deviceBean = DeviceCache.getInstance().getDeviceBean(devId);
        } else {
            deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        }
        DeviceLaunchOption bean = new DeviceLaunchOption();
        boolean bleDevice = false;
        if (deviceBean != null) {
            bean.setBaseLaunchOption(deviceBean);
            bean.isOnline(deviceBean.getIsOnline());
            bean.setAppId(context.getResources().getInteger(R.integer.appId));
            bean.isVDevice(virtualDevice);
            AbsFamilyService familyService = ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
            // Home and room stay 0 when the family service is absent or the device has no room.
            long homeId = 0;
            long roomId = 0;
            if (familyService != null) {
                homeId = familyService.getCurrentHomeId();
                RoomBean roomBean = familyService.getDeviceRoomBean(devId);
                if (roomBean != null) {
                    roomId = roomBean.getRoomId();
                }
            }
            bean.setHomeId(homeId);
            bean.setRoomId(roomId);
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
            if (homeBean != null) {
                bean.isAdmin(homeBean.isAdmin());
            }
            // An ability of 5 sends the local-online check to the BLE manager and makes the
            // network type "BLE".
            bleDevice = deviceBean.getAbility() == 5;
            bean.setName(deviceBean.getName());
            // A group id other than -1 replaces the device name with the group's name when the
            // group is found, and the id is stored either way.
            if (groupId != -1) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (groupBean != null) {
                    bean.setName(groupBean.getName());
                }
                bean.setGroupId(groupId);
            }
            if (bleDevice) {
                bean.isLocalOnline(TuyaHomeSdk.getBleManager().isBleLocalOnline(devId));
            } else {
                // For non-BLE devices, local-online status comes from the home SDK's data, even
                // when the device bean itself came from DeviceCache.
                DeviceBean bean1 = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (bean1 != null) {
                    bean.isLocalOnline(bean1.getIsLocalOnline());
                }
            }
        }
        bean.setNetworkType(bleDevice ? "BLE" : PanelHelper.getNetworkType());
        // The key is the prefix joined directly to devId, and a missing preference reads as false.
        bean.isUniversalPanel(AppPreferences.getBoolean("tyrct_universal_panel" + devId, false));
        return bean.getBundle();
    }

    /**
     * 关闭面板
     */
    @Override
    public void onEvent(ActivityCloseEvent event) {
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * 处理场景创建事件
     */
    public void onEvent(BooleanHolder holder) {
        WritableMap map = Arguments.createMap();
        // The payload key is "creatScene" and the event name is "createScene", and JavaScript
        // listeners must use these exact strings. Nothing is sent when the context is not a
        // ReactBaseActivity.
        map.putBoolean("creatScene", holder.enabled);
        if (context instanceof ReactBaseActivity) {
            ReactContext reactContext = ((ReactBaseActivity) context).getReactContext();
            ReactMapConverter.emitEvent(reactContext, "createScene", map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in the constructor. Without it, the bus would keep
        // delivering events to a destroyed panel.
        TuyaSdk.getEventBus().unregister(this);
    }
}
