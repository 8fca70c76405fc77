package com.tuya.smart.panel.base.interactor.repository;

import java.io.File;

/**
 * 设备信息仓库：上传设备图标
 */
public interface DeviceInfoRepository {

    void uploadDeviceImg(String deviceId, String name, File file, UploadDeviceImgCallback callback);

    interface UploadDeviceImgCallback {
        void onSuccess(String iconUrl);

        void onFailure();
    }
}
