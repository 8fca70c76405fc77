package com.tuya.smart.deviceconfig.base.view;

import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;

import java.util.List;

/**
 * 添加设备目录页
 */
public interface IDeviceTypeView {
    void showNoticeDialog(String failedAPModels);

    void updateParentNames(List<String> parentNames);

    void updateGridData(List<GrideData> gridData);

    void openGuidePage(List<DeviceConfigGuideBean> list);

    void showToast(String msg);

    void finishActivity();
}
