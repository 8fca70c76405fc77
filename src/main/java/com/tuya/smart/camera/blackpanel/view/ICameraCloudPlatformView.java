package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

import unnamed.CruiseMode;
import unnamed.CruiseTimeMode;

/**
 * 云台页（CameraCloudPlatformFragment）：云存储、方向、记忆点、巡航
 */
public interface ICameraCloudPlatformView {
    // 出流或连接：可用时打开“方向/记忆点/巡航”页签
    void updateConnectState(boolean enable);

    void showPlatformPoints(List<CloudPlatformPointsBean> list);

    // 记忆点指令的回复
    void showPlatformError(CameraCloudPlatformError error);

    // 巡航状态（cruise_status）
    void showSyncResult(String status);

    // 移动追踪开关
    void updateCruiseState(boolean isChecked);

    // 巡航开关
    void updateCruiseFlag(boolean isChecked);

    void updateCruiseMode(CruiseMode cruiseMode);

    void updateCruiseTime(CruiseTimeMode timeMode, String time);

    void onOperationFailed();

    // 云存储即将过期提示的计时到了
    void onTimeout();

    // 购买按钮可用
    void updateLoading(boolean enable);

    // 云存储的状态码（见 CameraCloudCacheManager）
    void updateSyncStatus(int status);

    // 云存储的录像片段
    void updateStoredPoints(List<TimeRangeBean> list);
}
