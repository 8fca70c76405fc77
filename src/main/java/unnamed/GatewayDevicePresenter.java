/*
 * Finds devices in the current home by product capability and hands any non-empty result to the
 * gateway view. It also opens the sub-device configuration screen for a chosen gateway. The
 * current home id comes from the family service found through ServiceLocator2, and device and room
 * data come from the SDK's home data instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity;
import com.tuya.smart.deviceconfig.wired.view.IDeviceGatewayView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GatewayDevicePresenter extends BasePresenter {

    private IDeviceGatewayView view;

    public GatewayDevicePresenter(Context context, IDeviceGatewayView view) {
        this.view = view;
    }


    /**
     * Keeps only devices whose product capability equals 4097; the view is not called when none
     * match.
     */
    public void loadGatewaySubDevices() {
        List<DeviceBean> devices = new ArrayList<>();
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        List<DeviceBean> beans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        for (DeviceBean bean : beans) {
            if (bean.getProductBean().getCapability() == 4097) {
                devices.add(bean);
            }
        }

        if (devices.size() > 0) {
            view.showGateways(devices);
        }
    }

    public void loadSecondarySubDevices() {
        List<DeviceBean> devices = new ArrayList<>();
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        List<DeviceBean> beans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        for (DeviceBean bean : beans) {
            // Same filter as loadGatewaySubDevices but matching 0x4001 (16385), and the result
            // goes to the same showGateways call.
            if (bean.getProductBean().getCapability() == 0x4001) {
                devices.add(bean);
            }
        }
        if (devices.size() > 0) {
            view.showGateways(devices);
        }
    }


    /**
     * Returns the room the SDK data instance holds for this device, unchanged.
     */
    public RoomBean getDeviceRoom(String devId) {
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        return roomBean;
    }

    public void openSubDeviceConfig(Context context,String devId) {
        // In camera mode the search page is launched and the classic screen is skipped.
        if (DeviceConfigCache.isCameraMode()) {
            // 新的配网交互：子设备搜索页
            SubDeviceConfigSearchActivity.Launcher.launch(context, devId);
            return;
        }
        // Otherwise the gateway id goes in the "devid" extra, and the context must be an Activity
        // for ActivityNavigator.
        Intent intent = new Intent(context, DeviceGWSubConfigActivity.class);
        intent.putExtra("devid", devId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }
}
