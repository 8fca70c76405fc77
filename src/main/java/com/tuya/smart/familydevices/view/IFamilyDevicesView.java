package com.tuya.smart.familydevices.view;

import com.tuya.smart.familydevices.bean.DeviceRoomBean;

import java.util.List;

public interface IFamilyDevicesView {
    void updateDevices(List<DeviceRoomBean> groupBeanList);

    void hideLoading();

    void onSaveSuccess();

    void onSaveFailure(String errorCode, String errorMsg);
}
