// Stand-in for the camera SDK's CameraBusiness: asks the cloud for a camera's P2P configuration.
package com.tuya.smart.camera.ipccamerasdk.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;

public class CameraBusiness extends Business {
    private static final String API_CAMERA_CONFIG = "tuya.m.ipc.config.get";

    public void requestCameraInfo(String devId, String token, Business.ResultListener<CameraInfoBean> listener) {
        ApiParams params = new ApiParams(API_CAMERA_CONFIG, "2.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        params.putPostData("token", token);
        asyncRequest(params, CameraInfoBean.class, listener);
    }
}
