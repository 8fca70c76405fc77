package com.tuya.smart.sharedevice.view;

import com.tuya.smart.sharedevice.bean.SharedDevicesInfoBean;

import java.util.List;

/**
 * 与某人的分享详情：设备和名字
 */
public interface ISelectShareDevsDetailsView {
    void updateDevices(List<SharedDevicesInfoBean> devices);

    /** 名字和备注 */
    void updateName(String nameWithoutRemark, String remarkName);
}
