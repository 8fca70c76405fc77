/*
 * Toggles a dp on a group or on a single device, using a device service that the constructor
 * fetches from ServiceLocator. Beans are found by id in FamilyHomeDataManager. Both operate
 * methods return 0 once the toggle is handed to the service and -1 when the bean or the service is
 * missing. Each also returns -2 for its own blocking case.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.homepage.model.IDpStatusModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class DpStatusModel extends BaseModel implements IDpStatusModel {

    private AbsDeviceService absDeviceService;

    public DpStatusModel(Context context) {
        super(context);
        // The operate methods check this for null before they use it.
        absDeviceService = (AbsDeviceService)
                ServiceLocator.getInstance().getService(AbsDeviceService.class.getName());
    }
    public GroupBean getGroupBean(String groupId) {
        // Precondition: groupId must name a group, because the looked-up object is cast to
        // GroupBean.
        GroupBean groupBean = (GroupBean) FamilyHomeDataManager.getInstance().getDeviceOrGroupById(groupId);
        return groupBean;
    }

    public IClientParseBean getClientParseBean(String devId) {
        IClientParseBean clientParseBean = absDeviceService.findParseBeanByDevId(devId);
        return clientParseBean;
    }

    @Override
    public int operateGroupDp(String groupId, String dpCode) {
        GroupBean groupBean = getGroupBean(groupId);
        int result = -1;
        if (groupBean == null) {
            return -1;
        }
        // A group with zero devices gets -2 before any service call is made.
        if (groupBean.getDeviceNum() == 0) {
            result = -2;
        } else {
            if (absDeviceService != null) {
                // The callback is null, so 0 only means the request was sent, not that it
                // succeeded.
                absDeviceService.toggleGroupSwitch(groupBean.getId(), dpCode,  null);
                result = 0;
            }
        }
        return result;
    }

    public int operateDeviceDp(String devId, String dpCode) {
        // Precondition: devId must name a device, because the looked-up object is cast to
        // DeviceBean.
        DeviceBean deviceBean = (DeviceBean) FamilyHomeDataManager.getInstance().getDeviceOrGroupById(devId);
        if (deviceBean != null ) {
            EnvironmentType.Type environment = BundleConstants.getEnvironment();
            // production devices cannot be operated outside the online environment, except "v" gateways
            if (!TextUtils.equals("v", deviceBean.getGwType())
                    && !EnvironmentType.Type.ONLINE.equals(environment)
                    && "prod".equals(deviceBean.getRuntimeEnv())) {
                // For example, a device with runtime env "prod" and gateway type "z", in any
                // environment other than ONLINE, returns -2 and is not toggled.
                return -2;
            }

            if (absDeviceService != null) {
                absDeviceService.toggleDeviceSwitch(deviceBean.getDevId(), dpCode, null);
                return 0;
            }
        }
        // Reached when the device is not found or the service is null, and both cases give -1.
        L.e("DpStatusModel", "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
        return -1;
    }

    @Override
    public void onDestroy() {

    }
}
