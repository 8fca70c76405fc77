/*
 * Wraps the device-related cloud API calls in one Business subclass. Each method builds an
 * ApiParams from an API name and a version string, adds its post fields, and passes it with the
 * caller's listener to the inherited asyncRequest for a single parsed object or asyncArrayList for
 * a list. The class declares no fields, so its methods share no state and can be called in any
 * order. The repositories in this package each create an instance and wrap these listener
 * callbacks in RxJava streams.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.IsSupportOffLineBean;
import com.tuya.smart.panel.base.bean.OffLineStatusBean;
import com.tuya.smart.panel.base.bean.OffLineWarnText;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;
import com.tuya.smart.panel.base.bean.ThirdControlInnerBean;

import java.util.ArrayList;

/**
 * FileName: DeviceBusiness
 * Description: 设备相关业务
 */

public class DeviceBusiness extends Business {


    /**
     * 查询设备状态
     *
     * @param devId
     * @param listener
     */
    public void getDeviceInfo(String devId, ResultListener<DevInfoBean> listener) {
        // Every method in this class marks its request as needing a session; here only devId is
        // posted and the reply is parsed into DevInfoBean.
        ApiParams apiParams = new ApiParams("tuya.m.device.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, DevInfoBean.class, listener);
    }

    /**
     * 获取子设备状态
     *
     * @param meshId
     * @param devId
     * @param listener
     */
    public void getSubDeviceInfo(String meshId, String devId, ResultListener<DevInfoBean> listener) {
        // Sub-devices are looked up with both meshId and devId, and the reply is parsed into the
        // same DevInfoBean as getDeviceInfo.
        ApiParams apiParams = new ApiParams("tuya.m.device.sub.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("meshId", meshId);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, DevInfoBean.class, listener);
    }

    public void getThirdPartyInfo(ResultListener<ArrayList<ThirdControlInnerBean>> listener) {
        // Takes no device argument and uses version 2.0 rather than 1.0; the reply is parsed as a
        // list of ThirdControlInnerBean through asyncArrayList.
        ApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "2.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlInnerBean.class, listener);
    }

    /**
     * 查询快捷功能列表
     *
     * @param devId
     * @param resultListener
     */
    public void getQuickFunctionList(String devId, final ResultListener<ArrayList<OffLineStatusBean>> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // functionType 2 is the same value switchQuickFunction sends; OfflineStatusRepositoryImpl
        // reads the offline state with this call and changes it with that one.
        apiParams.putPostData("functionType", 2);
        asyncArrayList(apiParams, OffLineStatusBean.class, resultListener);
    }


    public void getClientConfig(final ResultListener<OffLineWarnText> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.client.conf.get", "1.0");
        apiParams.setSessionRequire(true);
        // The reply is parsed into OffLineWarnText, from which OfflineStatusRepositoryImpl takes
        // the offline switch reminder text.
        asyncRequest(apiParams, OffLineWarnText.class, resultListener);
    }

    /**
     * 请求修改离线状态
     *
     * @param devId
     * @param isChecked
     * @param resultListener
     */
    public void switchQuickFunction(String devId, boolean isChecked, final ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.switch", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("functionType", 2);
        // dpId is fixed at 0 and enable carries the requested state; the reply is parsed as a
        // Boolean, which OfflineStatusRepositoryImpl unboxes to decide success.
        apiParams.putPostData("dpId", 0);
        apiParams.putPostData("enable", isChecked);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void updateDeviceInfo(String devId, String devName, String devIcon, final ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.update", "1.1");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // TextUtils.isEmpty is true for null or empty strings, so name and icon are each sent only
        // when given; passing null for both posts just devId to the version 1.1 API.
        if (!TextUtils.isEmpty(devName)) {
            apiParams.putPostData("name", devName);
        }
        if (!TextUtils.isEmpty(devIcon)) {
            apiParams.putPostData("icon", devIcon);
        }
        asyncRequest(apiParams, String.class, listener);
    }


    /**
     *  更新群组图标
     * @param groupId
     * @param groupIcon
     * @param listener
     */
    public void updateGroupIcon(long groupId, String groupIcon,final ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.icon.update", "1.0");
        apiParams.setSessionRequire(true);
        // Unlike updateDeviceInfo, the icon is added without an emptiness check, and groupId is
        // posted as a long.
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("icon", groupIcon);
        asyncRequest(apiParams, String.class, listener);
    }

    public void getDynamicConfig(String deviceId, ResultListener<IsSupportOffLineBean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dynamic.configuration", "1.0");
        apiParams.setSessionRequire(true);
        // The device id is posted as entityId with entityType 1; OfflineStatusRepositoryImpl reads
        // isOfflineReminder from the parsed IsSupportOffLineBean.
        apiParams.putPostData("entityId", deviceId);
        apiParams.putPostData("entityType", 1);
        asyncRequest(apiParams, IsSupportOffLineBean.class, resultListener);
    }

    public void queryRssiInfo(int type, String deviceId, final ResultListener<RssiExtremityBean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.rssi.info.query", "1.0");
        apiParams.setSessionRequire(true);
        // type is posted unchanged alongside devId, and the reply is parsed into
        // RssiExtremityBean.
        apiParams.putPostData("type", type);
        apiParams.putPostData("devId", deviceId);
        asyncRequest(apiParams, RssiExtremityBean.class, resultListener);
    }
}
