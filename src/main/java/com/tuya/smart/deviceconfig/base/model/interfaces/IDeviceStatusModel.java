package com.tuya.smart.deviceconfig.base.model.interfaces;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

/**
 * 配网方式页的展示内容（由设备类型的展示配置得出）
 */
public interface IDeviceStatusModel {
    String getAddButtonText();

    String getTip();

    String getHelpButtonText();

    String getHelpUrl();

    String getTipIconUrl();

    DeviceTypeConfigBean getDisplayConfig();

    void onDestroy();
}
