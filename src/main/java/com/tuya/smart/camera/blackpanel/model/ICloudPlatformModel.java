package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

import unnamed.CameraEventListener;
import unnamed.CloudPlatformConfig;

/**
 * 云台页的 model（CameraCloudPresenter）：记忆点、云台方向与变焦、云存储状态与片段、购买云存储的地址
 */
public interface ICloudPlatformModel {
    String getDevId();

    String getUUID();

    boolean isShare();

    boolean inOnline();

    // ---- 记忆点 ----

    void loadMemoryPoints(String devId);

    List<CloudPlatformPointsBean> getMemoryPoints();

    void renameMemoryPoint(String name, String mpId, int position);

    // 记忆点指令（JSON）
    void setPreviewUrl(String url);

    void setPlaybackUrl(String videoUrl);

    // ---- 云台方向与变焦 ----

    void bindPlayerListener(CameraEventListener listener);

    void stopPlayback();

    void setDeviceListener(CloudPlatformConfig config);

    void startPlayback();

    // 支持云台（方向）
    boolean isCloudFunctionOn();

    // 支持记忆点
    boolean isBusy();

    // 支持巡航
    boolean isCloudSupported();

    // 支持变焦
    boolean isControlEnabled();

    // 变焦可用（设备在线）
    boolean isControlAvailable();

    // 巡航开着
    boolean isLoading();

    // 设备还在（没被移除）
    boolean isPlatformReady();

    boolean isConnected();

    // ---- 云存储 ----

    void loadCloudUrls();

    void registerCacheCallback();

    void loadCloudDay(CloudDayBean cloudDayBean, String startTime, int startIndex, int endIndex);

    List<TimeRangeBean> getTimeRanges();

    // ---- 设备的 SD 卡与录像 ----

    boolean isRecording();

    boolean isSupportSd();

    boolean hasCloudStorage();

    boolean hasCloudRecord();

    boolean isAudioEnabled();

    boolean isLocalRecordEnabled();

    void toggleLocalRecord();

    void onSnapshotTaken(String filePath);

    void onRecordSaved(String filePath);

    void releaseModels();

    void onDestroy();
}
