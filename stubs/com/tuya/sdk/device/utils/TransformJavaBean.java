// Stand-in for the vendor SDK's TransformJavaBean: turns a group device answer into a GroupDeviceBean.
package com.tuya.sdk.device.utils;

import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

public final class TransformJavaBean {
    private TransformJavaBean() {
    }

    public static GroupDeviceBean toGroupDeviceBean(GroupDeviceRespBean resp) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(resp.getDevId());
        GroupDeviceBean bean = new GroupDeviceBean(device, resp.isChecked());
        bean.setProductId(resp.getProductId() != null ? resp.getProductId() : (device == null ? null : device.getProductId()));
        bean.setOnline(resp.isDevOnline());
        return bean;
    }
}
