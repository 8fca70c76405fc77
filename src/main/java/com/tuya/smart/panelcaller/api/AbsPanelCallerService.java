package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.MicroService;

/**
 * 打开设备或群组的面板
 */
public abstract class AbsPanelCallerService extends MicroService {

    public abstract void goPanel(Activity activity, DeviceBean deviceBean);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin);

    /** 带场景动作数据打开面板；面板不读这些数据时同 goPanel(activity, deviceBean) */
    public void goPanel(Activity activity, DeviceBean deviceBean, String tag, Bundle extras) {
        goPanel(activity, deviceBean);
    }

    /** 检查设备或群组是否存在，不存在时提示 */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, long groupId);

    public abstract void cancel();

    public abstract void onDestroy();
}
