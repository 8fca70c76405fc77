package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

/**
 * 记忆点编辑对话框（CameraCollectionEditDialog）
 */
public interface ICameraCloudPlatformCollectionEditView {
    // 请求结束
    void onRequestFinished();

    void showMemoryPoints(List<CloudPlatformPointsBean> list);

    // 删除指令的回复
    void onDeletePointResult(CameraCloudPlatformError error);
}
