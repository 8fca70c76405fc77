package com.tuya.smart.panel.base.interactor;

import java.io.File;

/**
 * 修改设备信息（设备图标）
 */
public interface ModifyDevInfoInteractor {

    void modifyDeviceImg(String devId, String name, File file, ModifyDeviceImgCallback callback);

    interface ModifyDeviceImgCallback {
        void onSuccess(String iconUrl);

        void onFailure();
    }
}
