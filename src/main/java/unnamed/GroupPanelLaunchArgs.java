/*
 * Builds the panel launch bundle for a device group by turning the group into a device bean and
 * filling the option much as a device launch does, with both online flags forced true. Intent
 * parsing, event-bus registration and close handling come from DevicePanelLaunchArgs, and only the
 * bundle building is overridden here.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.bean.GroupLaunchOption;
import com.tuya.smart.panel.reactnative.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class GroupPanelLaunchArgs extends DevicePanelLaunchArgs {

    protected final Context launchContext;

    public GroupPanelLaunchArgs(Context context, String devId) {
        super(context, devId);
        this.launchContext = context;
    }

    @Override
    public Bundle buildLaunchBundle() {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        DeviceBean deviceBean = null;
        // Only groups of type 0 or 2 are converted. Any other type, or a missing group, leaves a
        // bundle that holds just the network type.
        if (groupBean != null && (groupBean.getType() == 0 || groupBean.getType() == 2)) {
            deviceBean = PanelHelper.groupToDevice(groupBean);
        }
        GroupLaunchOption bean = new GroupLaunchOption();
        if (deviceBean != null) {
            bean.setBaseLaunchOption(deviceBean);
            // Online and local-online are set to true without checking any member device.
            bean.isOnline(true);
            bean.setDpCodes(deviceBean.getDpCodes());
            bean.isVDevice(virtualDevice);
            bean.isLocalOnline(true);
            bean.setAppId(launchContext.getResources().getInteger(R.integer.appId));
            bean.setGroupId(groupId);
            bean.setName(groupBean.getName());
            AbsFamilyService familyService = ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
            long homeId = 0;
            long roomId = 0;
            if (familyService != null) {
                homeId = familyService.getCurrentHomeId();
                // The room is looked up by group id, not device id. Home and room stay 0 without
                // the family service or a matching room.
                RoomBean roomBean = familyService.getRoomBean(groupId);
                if (roomBean != null) {
                    roomId = roomBean.getRoomId();
                }
            }
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
            if (homeBean != null) {
                bean.isAdmin(homeBean.isAdmin());
            }
            bean.setRoomId(roomId);
            bean.setHomeId(homeId);
        }
        // This is always the plain connection type, never "BLE" as in the device path.
        bean.setNetworkType(PanelHelper.getNetworkTypeLabel());
        return bean.getBundle();
    }

}
