package com.tuya.smart.bluemesh.view;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceResultEvent;

/**
 * 批量添加 Mesh 子设备的页面（路由 meshConfig）
 */
public interface IAddMeshDeviceView {

    /** 家庭的 Mesh 已取到或创建（false：失败） */
    void onMeshReady(boolean meshReady);

    /** 一轮配网结束，已加入的设备 */
    void onConfigFinished(List<DeviceBean> addedDevices);

    /** 显示配网进度 */
    void showConfigProgress(boolean show);

    /** 已加入的设备与进度提示；list 为 null 时只刷新 */
    void showMeshDevices(ArrayList<MeshUiBean> list, String tip);

    /** 结束页面，交回结果 */
    void finishWithResult(Intent data, boolean success);

    /** 显示一个配网步骤页 */
    void showStepFragment(Fragment fragment);

    /** 切到步骤页区域 */
    void showStepArea();

    /** 配网结果事件 */
    void onDeviceResult(DeviceResultEvent event);

    /** 跳到第 step 步 */
    void gotoStep(int step);

    /** 结果已上报 */
    void onResultReported();

    /** 网关配网加入的设备 */
    void onGatewayDevicesAdded(ArrayList<MeshUiBean> addedDevices);
}
